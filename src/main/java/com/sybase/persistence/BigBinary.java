package com.sybase.persistence;

import java.io.InputStream;
import java.io.OutputStream;

/** <p>A BigBinary represents a large binary object retrieved from the currently
 *  running Entity Manager session. It may represent a tiny as well as a very long
 *  binary object. The whole stream of bytes is hidden from the developer's eyes
 *  behind a repository of functions that helps on accessing the data.
 *  BigBinary manages the so-called active current position that indicates the
 *  position that might be used for read/write operation on the object.</p>
 *
 *  @see BigData
 */
public interface BigBinary extends BigData
{
	/** <p>Read up to len bytes of data from data object into an array of bytes.</p>
	 *  @param len int
	 *  @return byte[]
	 */
	byte[] read(int len);
	
	/** <p>Read a single byte from the data object at current position.</p>
	 *  @return int
	 */
    int readByte();
    
	/** <p>Write len bytes data to BigByte data at current position.</p>
	 *  @param b byte[]
	 */
	void write(byte[] b);

	/** <p>Write a single byte to BigBinary data at current position.</p>
	 *  @param b byte
	 * @throws ObjectNotSavedException 
	 */
	void writeByte(byte b) throws ObjectNotSavedException;
	
	/**
	 * <p>
	 * Sets a binary value to the BigBinary data, in case the BigBinary
	 * contains data it is discharged
	 * </p>
	 * 
	 * @param newValue
	 *            byte[]
	 * @throws ObjectNotSavedException 
	 */
   void setValue(byte[] newValue) throws ObjectNotSavedException;
    
    /**
	 * <p>
	 * Retrieve the binary data completely, the user should guarantee that the
	 * BigBinary content is not too large.
	 * <br>
	 * <b>Note:</b> This will move the position within the BigBinary.
	 * </p>
	 * 
	 * @return byte[]
	 */
    byte[] getValue();
    
    /**
	 * <p>
	 * Provide an InputStream to read from. <br>
	 * WARNING: Any readBinary etc. is not allowed after this!
	 * </p>
	 * 
	 * @return InputStream
	 */
    InputStream getInputStream();    

    /**
	 * <p>
	 * Provide an OutputStream to write to. <br>
	 * WARNING: Any writeBinary etc. is not allowed after this!
	 * </p>
	 * 
	 * @return OutputStream
	 */
    OutputStream getOutputStream();

}
