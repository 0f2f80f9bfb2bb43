package com.sybase.mobile;

import com.sybase.mo.MessagingClientListeners;

/**
 * Set on the messaging client for HTTP authentication challenges, which carry nothing the
 * application answers.
 */
class AuthenticationChallengeListener implements MessagingClientListeners.HTTPAuthChallengeListener {
}
