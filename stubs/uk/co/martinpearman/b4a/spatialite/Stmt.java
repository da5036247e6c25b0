// Stand-in for the spatialite library's Stmt (uk.co.martinpearman.b4a.spatialite): a prepared
// statement of Database.Prepare, stepped row by row; columns are numbered from 0.
package uk.co.martinpearman.b4a.spatialite;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Stmt {
	private PreparedStatement statement;
	private ResultSet rows;
	private boolean done;

	void setStatement(PreparedStatement statement) {
		this.statement = statement;
	}

	/** Moves to the next row; false when there is none (a statement without rows runs once). */
	public boolean Step() throws SQLException {
		if (done)
			return false;
		if (rows == null) {
			if (!statement.execute()) {
				done = true;
				return false;
			}
			rows = statement.getResultSet();
		}
		if (rows.next())
			return true;
		done = true;
		return false;
	}

	public String ColumnString(int column) throws SQLException {
		return rows.getString(column + 1);
	}

	public void Close() throws SQLException {
		if (rows != null)
			rows.close();
		statement.close();
	}
}
