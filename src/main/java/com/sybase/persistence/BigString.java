package com.sybase.persistence;

import java.io.Reader;
import java.io.Writer;

/**
 *  <p>A BigString represents a large string object retrieved from the currently
 *  running Entity Manager session. It may represent a tiny as well as a very long
 *  string object. The whole string is hidden from the developer's eyes behind a
 *  repository of functions that helps on accessing the data. BigString manages
 *  the so-called active current position that indicates the position that might
 *  be used for read/write operation on the object.</p>
 *
 *
 *  @see BigData BigData.java
 */
public interface BigString extends BigData
{
	/** <p>Read up to len characters of data from the object into a string.</p>
	 *  @param len int
	 *  @return string
	 */
	String read(int len);
	
	/** <p>Read a single character from the object at current position.</p>
	 *  @return int
	 */
	int readChar();
	
	/** <p>Write a string to the BigString at current position.</p>
	 *  @param str String
	 */
	void write(String str);

	/** <p>Write a single character to the BigString at current position.</p>
	 *  @param c char
	 * @throws ObjectNotSavedException
	 */
	void writeChar(char c) throws ObjectNotSavedException;
	
	/**
	 * <p>
	 * Sets a string value to the BigString, in case the BigString contains data
	 * it is discharged
	 * </p>
	 * 
	 * @param newValue
	 *            The new string value
	 * @throws ObjectNotSavedException 
	 */
	void setValue(String newValue) throws ObjectNotSavedException;
	
    /**
     * <p>Retrieve the string data completely, user should guarantee that the BigString
   	 *  content is not too large.<br>
   	 *  Note: This will move the position within the BigString.</p>
   	 *  @see BigString#setValue setValue()
	 *  @return data string
	 */
    String getValue();

    /**
     * <p>Provide a character stream to read from.<br>
       WARNING: Any reads of BigString etc. is not allowed after this!</p>
     * @return Reader
     */
    Reader getReader();

    /**
     * <p>Provide a character stream to write to.<br>
       WARNING: Any writes of BigString etc. are not allowed after this!</p>
     * @return Writer
     */
    Writer getWriter();
}
