/*
 * Declares the calls that name the application, attach an Android context and start and stop one
 * interaction.
 */
package com.sybase.mobile.util.perf;

import android.content.Context;

public interface PerformanceAgentService {
	public void setApplicationName(String name);

	public void setApplicationContext(Context context);

	public void startInteraction(String intrName);

	public void stopInteraction();

}
