// Stand-in for the B4A SQL library: an SQLite database file (android.database.sqlite) and its cursor.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;

public class SQL {
	private SQLiteDatabase db;

	/** Opens dir/fileName; creates the file only when createIfNecessary is true. */
	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		String path = new java.io.File(dir, fileName).getPath();
		int flags = SQLiteDatabase.OPEN_READWRITE;
		if (createIfNecessary)
			flags |= SQLiteDatabase.CREATE_IF_NECESSARY;
		db = SQLiteDatabase.openDatabase(path, null, flags);
	}

	public boolean IsInitialized() {
		return db != null && db.isOpen();
	}

	private SQLiteDatabase getDb() {
		if (db == null)
			throw new RuntimeException("Object should first be initialized (SQL).");
		return db;
	}

	public void ExecNonQuery(String statement) {
		getDb().execSQL(statement);
	}

	/** Runs a statement with ? parameters taken from args (null, text or numbers). */
	public void ExecNonQuery2(String statement, anywheresoftware.b4a.objects.collections.List args) {
		Object[] values = new Object[args.getSize()];
		for (int i = 0; i < values.length; i++)
			values[i] = args.Get(i);
		getDb().execSQL(statement, values);
	}

	public Cursor ExecQuery(String query) {
		return getDb().rawQuery(query, null);
	}

	public Cursor ExecQuery2(String query, String[] args) {
		return getDb().rawQuery(query, args);
	}

	/** The first column of the first row, as text; null when there is no row. */
	public String ExecQuerySingleResult(String query) {
		Cursor c = getDb().rawQuery(query, null);
		try {
			if (!c.moveToFirst() || c.getColumnCount() == 0)
				return null;
			return c.getString(0);
		} finally {
			c.close();
		}
	}

	public void BeginTransaction() {
		getDb().beginTransaction();
	}

	public void TransactionSuccessful() {
		getDb().setTransactionSuccessful();
	}

	public void EndTransaction() {
		getDb().endTransaction();
	}

	public void Close() {
		if (db != null)
			db.close();
		db = null;
	}

	/** A query result; columns are read by name or (the "2" forms) by index at the current Position. */
	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public int getRowCount() {
			return getObject().getCount();
		}

		public int getColumnCount() {
			return getObject().getColumnCount();
		}

		public void setPosition(int value) {
			getObject().moveToPosition(value);
		}

		public String GetColumnName(int index) {
			return getObject().getColumnName(index);
		}

		private int column(String name) {
			return getObject().getColumnIndexOrThrow(name);
		}

		public String GetString(String column) {
			return GetString2(column(column));
		}

		public String GetString2(int index) {
			return getObject().getString(index);
		}

		public int GetInt(String column) {
			return getObject().getInt(column(column));
		}

		/** The column's number (0 for NULL). */
		public Double GetDouble(String column) {
			return getObject().getDouble(column(column));
		}

		public void Close() {
			if (getObjectOrNull() != null)
				getObject().close();
		}
	}
}
