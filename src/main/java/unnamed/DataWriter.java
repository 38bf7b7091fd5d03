/*
 * Encodes structured-writer calls as binary tokens, written through a Token.Formatter to a
 * DataOutputStream that wraps the given stream. Node names and attribute keys are replaced by
 * numeric ids from the shared StringIdTable. That table writes an id-to-string mapping token the
 * first time each string appears. I/O failures surface as unchecked StreamException.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import com.thoughtworks.xstream.io.StreamException;
import com.thoughtworks.xstream.io.binary.Token;

public class DataWriter implements StructuredWriter {

  private final StringIdTable idTable = new StringIdTable();
  private final DataOutputStream out;
  private final Token.Formatter executors = new Token.Formatter();

  public DataWriter( OutputStream stream ) {
    out = new DataOutputStream( stream );
  }


  public void writeString( String value ) {
    // idOf runs before the StartNode is written, so a new name's MapIdToValue token always
    // precedes the node token that refers to it.
    write( new Token.StartNode(
      idTable.idOf( value )
    ) );
  }

  /**
   * Only the name is written; the type argument never reaches the stream.
   */
  public void writeTyped( String name, Class type ) {
    writeString( name );
  }

  public void writeTagged( String atom, String name ) {
    write( new Token.Attribute(
      idTable.idOf( atom ),
      name
    ) );
  }

  public void setValue( String value ) {
    write( new Token.Value(
      value
    ) );
  }

  public void writeNull() {
    write( new Token.EndNode() );
  }

  public void flush() {
    try {
      out.flush();
    } catch( IOException e ) {
      throw new StreamException( e );
    }
  }

  public void close() {
    try {
      out.close();
    } catch( IOException e ) {
      throw new StreamException( e );
    }
  }

  /**
   * Returns this same writer, so values share one id table and one stream.
   */
  public StructuredWriter asValueContext() {
    return this;
  }


  ///////////////////////
  // Write-sequence ids

  class StringIdTable {

    /**
     * Pre-incremented in idOf, so the first distinct string gets id 1 and the second gets id 2.
     */
    private long counter = 0;
    private Map ids = new HashMap();

    private StringIdTable() {
    }

    // Assigns sequential ids; the first use of a string also writes its id mapping
    public long idOf( String value ) {
      Long id = (Long)ids.get( value );
      if( id == null ) {
        id = new Long( ++counter );
        ids.put( value, id );
        write( new Token.MapIdToValue(
          id.longValue(),
          value
        ) );
      }
      return id;
    }
  }


  //////////
  // Helper

  private void write( Token io ) {
    // IOException is rethrown unchecked as StreamException, so writer methods declare no
    // checked exceptions.
    try {
      executors.write( out, io );
    } catch( IOException e ) {
      throw new StreamException( e );
    }
  }
}
