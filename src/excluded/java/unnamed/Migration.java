/*
 * Base for a schema step from startVersion to endVersion. The driver path, migrate2, forwards to
 * migrate3 with the connection's database, and migrate3 throws unless a subclass overrides it.
 */
package unnamed;

public abstract class Migration {
  public final byte endVersion;

  public final byte startVersion;

  public Migration(int startVersion, int endVersion) {
    super();
    // Both versions are narrowed to bytes, so values above 127 wrap: 200 is stored as -56.
    this.startVersion = (byte) startVersion;
    this.endVersion = (byte) endVersion;
  }

  public void migrate3(DatabaseHandle db) {
    db.getClass();
    throw new MigrationException("Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function.");
  }

  public void migrate2(DriverConnection connection) {
    connection.getClass();
    if ((connection instanceof DriverConnection) == false) {
      throw new MigrationException("Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function.");
    }
    migrate3(connection.database);
  }
}
