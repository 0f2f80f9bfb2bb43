/*
 * Runs ExamplePackage.run under Robolectric against a database file in a temporary folder and
 * checks the six lines it returns, in order. A TestApplication is registered and connected first,
 * because run() expects the application to be connected to the server; it is closed in finally
 * even when the check fails.
 */
package example;

import static org.junit.Assert.assertEquals;

import com.sybase.mobile.TestApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExamplePackageTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void runsTheJobs() throws Exception {
		TestApplication t = new TestApplication().initialized();
		try {
			t.app.registerApplication(5);
			t.app.startConnection(5);
			assertEquals(Arrays.asList("found Ann, likes tea", "query Anna", "replay queue empty: false",
					"synchronized: true, replay queue empty: true", "offline login: true", "deleted: true"),
					ExamplePackage.run(new File(folder.getRoot(), "example.udb").getPath()));
		} finally {
			t.close();
		}
	}
}
