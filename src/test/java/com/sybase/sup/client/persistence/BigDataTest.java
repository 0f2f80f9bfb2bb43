/*
 * Tests the BigBinary picture and BigString notes attributes of the example Customer entity.
 * customer() opens a fresh database for each call, and only saved customers may hold big values.
 * The binary test walks the stream rules in order: no value before save, no read before open, no
 * getValue while open, and writes only at the end. Both types are then checked through their
 * java.io stream views, copies to and from files, and null values. A failed copy from a missing
 * file leaves the stored value unchanged.
 */
package com.sybase.sup.client.persistence;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sybase.persistence.BigBinary;
import com.sybase.persistence.BigString;
import com.sybase.persistence.ObjectNotFoundException;
import com.sybase.persistence.ObjectNotSavedException;
import com.sybase.persistence.PersistenceException;
import com.sybase.persistence.StreamNotClosedException;
import com.sybase.persistence.StreamNotOpenException;
import com.sybase.persistence.WriteAppendOnlyException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import example.ExamplePackage;
import example.ExamplePackage.Customer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BigDataTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Customer customer(boolean save) throws Exception {
		// Each call opens a new database under a fresh temp file name with ".udb" appended, so
		// customers from different calls share nothing.
		RbsDatabaseDelegate db = ExamplePackage.open(folder.newFile().getPath() + ".udb");
		Customer customer = (Customer) db.getEntityDelegate("Customer").newEntity();
		customer.setName("Ann");
		if (save) {
			customer.save();
		}
		return customer;
	}

	@Test
	public void bigBinaryIsWrittenInPiecesAndReadBack() throws Exception {
		try {
			// The customer was never saved, so setting its picture fails with
			// ObjectNotSavedException, error 22600.
			customer(false).getPicture().setValue(new byte[1]);
			fail();
		} catch (ObjectNotSavedException e) {
			assertEquals(22600, e.getErrorCode());
		}
		BigBinary picture = customer(true).getPicture();
		try {
			// Reading before openForRead fails with StreamNotOpenException, error 23000.
			picture.read(1);
			fail();
		} catch (StreamNotOpenException e) {
			assertEquals(23000, e.getErrorCode());
		}
		// Writing opens at offset 0, and write and writeByte append in turn, giving the bytes 1,
		// 2, 3, 4.
		picture.openForWrite(0);
		picture.write(new byte[] { 1, 2, 3 });
		picture.writeByte((byte) 4);
		try {
			// getValue is refused with error 22900 while the write stream is still open.
			picture.getValue();
			fail();
		} catch (StreamNotClosedException e) {
			assertEquals(22900, e.getErrorCode());
		}
		// Offset 2 lies inside the four bytes, not at their end, so the next write fails with
		// error 23600. The data stays 1, 2, 3, 4, as checked after close.
		picture.seek(2);
		try {
			picture.write(new byte[1]);
			fail();
		} catch (WriteAppendOnlyException e) {
			assertEquals(23600, e.getErrorCode());
		}
		picture.close();
		assertArrayEquals(new byte[] { 1, 2, 3, 4 }, picture.getValue());
		assertEquals(4, picture.getLength());
		picture.openForRead();
		// Offsets count from 0, so seek(3) then readByte returns the fourth byte, 4. After
		// seek(1), read(10) returns only the three remaining bytes, and the next read past the end
		// returns null.
		picture.seek(3);
		assertEquals(4, picture.readByte());
		picture.seek(1);
		assertArrayEquals(new byte[] { 2, 3, 4 }, picture.read(10));
		assertNull(picture.read(10));
		picture.close();

		// The output stream replaces the value rather than appending to it, so the picture holds
		// only 9, 8. The input stream then returns -1 at the end.
		OutputStream out = picture.getOutputStream();
		out.write(new byte[] { 9, 8 });
		out.close();
		InputStream in = picture.getInputStream();
		assertEquals(9, in.read());
		assertEquals(8, in.read());
		assertEquals(-1, in.read());
		in.close();

		File file = folder.newFile();
		picture.copyToFile(file.getPath());
		assertArrayEquals(new byte[] { 9, 8 }, Files.readAllBytes(file.toPath()));
		// The file is overwritten with 300 zero bytes, and copyFromFile loads all of them.
		Files.write(file.toPath(), new byte[300]);
		picture.copyFromFile(file.getPath());
		assertEquals(300, picture.getValue().length);
		// An empty array stays an empty array, unlike null below.
		picture.setValue(new byte[0]);
		assertArrayEquals(new byte[0], picture.getValue());

		// After a null value, isNull is true, getValue is null and the length is 0. copyToFile
		// then has nothing to copy and fails with error 22401.
		picture.setValue(null);
		assertTrue(picture.isNull());
		assertNull(picture.getValue());
		assertEquals(0, picture.getLength());
		try {
			picture.copyToFile(file.getPath());
			fail();
		} catch (ObjectNotFoundException e) {
			assertEquals(22401, e.getErrorCode());
		}
	}

	@Test
	public void bigStringIsWrittenAndReadThroughItsViews() throws Exception {
		BigString notes = customer(true).getNotes();
		notes.setValue("likes tea");
		assertEquals("likes tea", notes.getValue());
		Writer writer = notes.getWriter();
		// The writer replaces "likes tea", and its two writes join into "hello world", 11 chars,
		// so reader.read fills 11 of the 20 slots.
		writer.write("hello ");
		writer.write("world");
		writer.close();
		Reader reader = notes.getReader();
		char[] chars = new char[20];
		assertEquals(11, reader.read(chars));
		reader.close();
		notes.openForRead();
		// Offsets count chars: 6 is the start of "world", and read(10) returns only the 5 chars
		// that remain.
		notes.seek(6);
		assertEquals("world", notes.read(10));
		notes.seek(0);
		assertEquals('h', notes.readChar());
		notes.close();

		File file = folder.newFile();
		notes.copyToFile(file.getPath());
		assertEquals("hello world", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		Files.write(file.toPath(), "from a file".getBytes(StandardCharsets.UTF_8));
		notes.copyFromFile(file.getPath());
		assertEquals("from a file", notes.getValue());
		assertEquals(11, notes.getLength());
		// A null string reports length 0.
		notes.setValue(null);
		assertEquals(0, notes.getLength());
	}

	@Test
	public void copyFromAMissingFileKeepsTheValue() throws Exception {
		Customer customer = customer(true);
		String missing = new File(folder.getRoot(), "missing").getPath();
		customer.getPicture().setValue(new byte[] { 1, 2, 3 });
		try {
			// A missing source fails with error 21012, and the value set before it is kept, as
			// checked next.
			customer.getPicture().copyFromFile(missing);
			fail();
		} catch (PersistenceException e) {
			assertEquals(21012, e.getErrorCode());
		}
		assertArrayEquals(new byte[] { 1, 2, 3 }, customer.getPicture().getValue());
		customer.getNotes().setValue("likes tea");
		try {
			customer.getNotes().copyFromFile(missing);
			fail();
		} catch (PersistenceException e) {
			assertEquals(21012, e.getErrorCode());
		}
		assertEquals("likes tea", customer.getNotes().getValue());
	}
}
