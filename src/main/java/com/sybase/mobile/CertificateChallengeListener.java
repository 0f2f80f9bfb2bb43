package com.sybase.mobile;

import com.sybase.mo.MessagingClientListeners;

/**
 * Set on the messaging client for server certificate challenges, which carry nothing the
 * application answers.
 */
class CertificateChallengeListener implements MessagingClientListeners.CertificateChallengeListener {
}
