package com.sybase.afx.json;

/**
 * Marks a binary value that is read and written as a stream rather than held whole.
 */
public interface LargeBinaryObject {
}
