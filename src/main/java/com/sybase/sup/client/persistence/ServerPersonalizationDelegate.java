package com.sybase.sup.client.persistence;

/**
 * The delegate of a package's server-side personalization keys, held by its DatabaseDelegate.
 */
public class ServerPersonalizationDelegate {
}
