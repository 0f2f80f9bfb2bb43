/*
 * Tests id generation and client id storage in the mbs_submitid_generator table of an UltraLite
 * database created in a temporary folder before each test. Ids start at 1 and rise by one per
 * generateId call; the stored value is the next id handed out, and after MAX_SUBMIT_ID the
 * sequence restarts at 1. The client id starts at 0 and does not move the id counter. Deleting the
 * table's row makes both generateId and loadCid fail with error 21036.
 */
package com.sybase.sup.client.mbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.sybase.afx.DatabaseBase;
import com.sybase.afx.ulj.ConnectionUtil;
import com.sybase.afx.ulj.DataSourceInfo;
import com.sybase.afx.ulj.StatementUtil;
import com.sybase.collections.StringList;
import com.sybase.persistence.ConnectionProfile;
import com.sybase.persistence.ConnectionWrapper;
import com.sybase.persistence.PersistenceException;
import com.welredex.ultralitejni12.PreparedStatement;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SubmitIdGeneratorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private ConnectionWrapper conn;

	@Before
	public void createDatabase() throws Exception {
		DataSourceInfo dsi = new DataSourceInfo(new File(folder.getRoot(), "mbs.udb").getPath(), new ConnectionProfile());
		conn = ConnectionUtil.createDatabase(dsi);
		// The table must exist before generateId or loadCid is called; the tests treat it as
		// holding a single row.
		SubmitIdGenerator.createSubmitidTable(conn);
	}

	@After
	public void close() {
		conn.close();
	}

	@Test
	public void idsCountUpAndRestartAfterTheMaximum() throws Exception {
		assertEquals(1, SubmitIdGenerator.generateId(conn));
		assertEquals(2, SubmitIdGenerator.generateId(conn));
		assertEquals(3, SubmitIdGenerator.generateId(conn));

		// Setting the stored id straight to the maximum skips the count: the next generateId
		// returns MAX_SUBMIT_ID and the one after restarts at 1.
		PreparedStatement ps = StatementUtil.prepareStatement(conn, "update mbs_submitid_generator set id = ?");
		// Parameter index 1 binds the single placeholder of the update.
		StatementUtil.setInt(conn, ps, "id", 1, (int) SubmitIdGenerator.MAX_SUBMIT_ID);
		ps.execute();
		// The update is committed before generateId reads the row.
		ConnectionUtil.autoCommit(conn);
		assertEquals(SubmitIdGenerator.MAX_SUBMIT_ID, SubmitIdGenerator.generateId(conn));
		assertEquals(1, SubmitIdGenerator.generateId(conn));
	}

	@Test
	public void storesTheClientId() {
		assertEquals(0, SubmitIdGenerator.loadCid(conn));
		SubmitIdGenerator.updateCid(conn, 42);
		assertEquals(42, SubmitIdGenerator.loadCid(conn));
		// Storing client id 42 leaves the id counter untouched, so the first id is still 1.
		assertEquals(1, SubmitIdGenerator.generateId(conn));
	}

	@Test
	public void aMissingRowGives21036() {
		// Removing the only row is what makes both readers fail with 21036.
		DatabaseBase.executeBatchSQLs(conn, new StringList().addThis("delete from mbs_submitid_generator"));
		try {
			SubmitIdGenerator.generateId(conn);
			fail();
		} catch (PersistenceException e) {
			assertEquals(21036, e.getErrorCode());
		}
		try {
			SubmitIdGenerator.loadCid(conn);
			fail();
		} catch (PersistenceException e) {
			assertEquals(21036, e.getErrorCode());
		}
	}
}
