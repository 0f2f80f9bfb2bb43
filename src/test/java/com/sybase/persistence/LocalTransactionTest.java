/*
 * Checks that an open LocalTransaction holds the database write lock, so a reader on another
 * thread blocks until rollback and then sees none of the rolled-back rows. A database file with
 * one table is created in a temporary folder and served through a ConnectionProvider whose lock
 * manager is a ConcurrentReadWriteLock.
 */
package com.sybase.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.sybase.afx.DatabaseBase;
import com.sybase.afx.ulj.ConnectionProvider;
import com.sybase.afx.ulj.ConnectionUtil;
import com.sybase.afx.ulj.DataSourceInfo;
import com.sybase.afx.ulj.ResultUtil;
import com.sybase.afx.util.ConcurrentReadWriteLock;
import com.sybase.afx.util.ReadWriteLock;
import com.sybase.collections.StringList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalTransactionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** As DatabaseDelegate.beginTransaction: the write lock is held until the rollback ends the transaction. */
	@Test
	public void readersWaitForTheTransactionAndDoNotSeeWhatItRolledBack() throws Exception {
		DataSourceInfo dsi = new DataSourceInfo(new File(folder.getRoot(), "tx.udb").getPath(), new ConnectionProfile());
		ConnectionWrapper created = ConnectionUtil.createDatabase(dsi);
		// The creating connection is closed before the provider opens its own connections.
		DatabaseBase.executeBatchSQLs(created, new StringList().addThis("create table \"t\" (\"a\" integer, primary key (\"a\"))"));
		created.close();
		ConnectionProvider provider = new ConnectionProvider(dsi, 2);
		final ReadWriteLock lock = new ConcurrentReadWriteLock(provider);
		provider.setLockManager(lock);

		// The write lock is acquired twice, for the transaction and for the insert, and released
		// once below, so it stays held while the transaction is open.
		LocalTransaction tx = ((ConnectionWrapper) lock.acquireWriteLock()).beginTransaction();
		ManagedStatement insert = ManagedStatement.prepare((ConnectionWrapper) lock.acquireWriteLock(), "insert into \"t\" values (1)");
		insert.execute();
		insert.close();
		lock.releaseLock();
		FutureTask<Long> reader = new FutureTask<Long>(new Callable<Long>() {
			@Override
			public Long call() {
				ManagedQuery count = ManagedQuery.prepare((ConnectionWrapper) lock.acquireReadLock(), "select count(*) from \"t\"");
				try {
					ResultSetWrapper rs = count.execute();
					rs.next();
					return ResultUtil.getLong(rs, "count", 1);
				} finally {
					count.close();
					lock.releaseLock();
				}
			}
		});
		new Thread(reader).start();
		// After 300 ms the reader must still be waiting, because the transaction still holds the
		// write lock.
		Thread.sleep(300);
		assertFalse(reader.isDone());

		tx.rollback();
		// After rollback the reader gets the lock and counts 0 rows, so the insert is gone; the 10
		// s limit keeps a deadlock from hanging the test.
		assertEquals(0L, (long) reader.get(10, TimeUnit.SECONDS));
		lock.clearPayload();
	}
}
