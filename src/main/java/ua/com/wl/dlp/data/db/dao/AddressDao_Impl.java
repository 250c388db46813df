/*
 * Implements AddressDao over a RoomDatabase. Three statement adapters perform the writes, and two
 * queries perform the reads. Every write goes through __write, which runs exactly one adapter
 * inside a transaction through CoroutinesRoom; that is why the suspend methods return Object and
 * take a Continuation. Both reads bind their arguments, run their SQL, and turn the first cursor
 * row into an Address with __readAddress, which yields null on an empty result. __bindAddress
 * binds id first and then the six parts, and this order must match the column lists of the insert
 * and update SQL.
 */
package ua.com.wl.dlp.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import ua.com.wl.dlp.data.db.entities.shop.Address;

public final class AddressDao_Impl implements AddressDao {
    /**
     * The database that every statement, query and transaction here runs on.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Address> __insertionAdapterOfAddress;

    /**
     * Deletion and update share this adapter type and differ only in their SQL and binding.
     */
    private final EntityDeletionOrUpdateAdapter<Address> __deletionAdapterOfAddress;

    private final EntityDeletionOrUpdateAdapter<Address> __updateAdapterOfAddress;

    public AddressDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAddress = new EntityInsertionAdapter<Address>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so the database assigns a fresh id,
                // while any other id is inserted as given. With OR ABORT, a duplicate id fails the
                // statement, and __write then never marks its transaction successful.
                return "INSERT OR ABORT INTO `Address` (`id`,`streetName`,`houseNumber`,`houseEntrance`,`intercomCode`,`floorNumber`,`officeNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Address entity) {
                // Fills indexes 1 to 7 in the column order of the SQL above.
                __bindAddress(statement, entity);
            }
        };
        this.__deletionAdapterOfAddress = new EntityDeletionOrUpdateAdapter<Address>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `Address` WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Address entity) {
                // Deletion matches on id alone, so the other fields of the passed Address do not
                // matter.
                statement.bindLong(1, entity.getId());
            }
        };
        this.__updateAdapterOfAddress = new EntityDeletionOrUpdateAdapter<Address>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // The SET list rewrites all seven columns, id included, and index 8 is the WHERE
                // id. Both come from the same entity, so the row keeps its id.
                return "UPDATE OR ABORT `Address` SET `id` = ?,`streetName` = ?,`houseNumber` = ?,`houseEntrance` = ?,`intercomCode` = ?,`floorNumber` = ?,`officeNumber` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Address entity) {
                __bindAddress(statement, entity);
                // The WHERE id takes index 8, after the seven SET slots that __bindAddress fills.
                statement.bindLong(8, entity.getId());
            }
        };
    }

    /**
     * Shared by insert and update. Index 1 is id, and indexes 2 to 7 are the six parts in the
     * order of the SQL column lists.
     */
    private static void __bindAddress(final SupportSQLiteStatement statement, final Address entity) {
        statement.bindLong(1, entity.getId());
        // This order must match the columns streetName through officeNumber in both statements;
        // swapping two entries would store each value in the other's column.
        final String[] _parts = {entity.getStreetName(), entity.getHouseNumber(), entity.getHouseEntrance(),
                entity.getIntercomCode(), entity.getFloorNumber(), entity.getOfficeNumber()};
        // _i + 2 skips index 1, which holds id. For example, streetName at _i = 0 binds to index
        // 2, and officeNumber at _i = 5 binds to 7.
        for (int _i = 0; _i < _parts.length; _i++) {
            // A null part is bound as SQL NULL instead of passing null to bindString.
            if (_parts[_i] == null) {
                statement.bindNull(_i + 2);
            } else {
                statement.bindString(_i + 2, _parts[_i]);
            }
        }
    }

    /**
     * insert is used when it is non-null, and handle otherwise. The three callers below each pass
     * exactly one of the two.
     */
    private Object __write(final EntityInsertionAdapter<Address> insert,
            final EntityDeletionOrUpdateAdapter<Address> handle, final Address address,
            final Continuation<? super Unit> $completion) {
        // true asks Room to run the Callable in a transaction context and suspend the caller until
        // it returns.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The adapter's statement runs inside the transaction opened just above.
                    if (insert != null) {
                        insert.insert(address);
                    } else {
                        handle.handle(address);
                    }
                    // Reached only when the write did not throw. If it throws, the transaction
                    // stays unmarked, endTransaction rolls it back, and the exception reaches the
                    // suspended caller.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Always runs, and commits only when setTransactionSuccessful was reached.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insert(final Address address, final Continuation<? super Unit> $completion) {
        // Passing null for handle selects the insert branch of __write.
        return __write(__insertionAdapterOfAddress, null, address, $completion);
    }

    @Override
    public Object delete(final Address address, final Continuation<? super Unit> $completion) {
        // Passing null for insert makes __write call handle, which runs this adapter's statement
        // for the one entity.
        return __write(null, __deletionAdapterOfAddress, address, $completion);
    }

    @Override
    public Object update(final Address address, final Continuation<? super Unit> $completion) {
        return __write(null, __updateAdapterOfAddress, address, $completion);
    }

    /**
     * A one-shot read; the CancellationSignal lets a cancelled caller stop the query.
     */
    @Override
    public Object getSingleAddress(final Continuation<? super Address> $completion) {
        // The subquery makes the WHERE true for every row only when the table holds exactly one
        // row. With zero rows or two rows nothing is selected, and the method returns null.
        final String _sql = "SELECT * FROM Address WHERE (SELECT COUNT(*) FROM Address) = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false marks this as a plain read, not a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Address>() {
            @Override
            public Address call() throws Exception {
                // Reads from the database directly, without copying the cursor first.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return __readAddress(_cursor);
                } finally {
                    // The cursor is closed first, then the statement is released, because this
                    // query runs only once.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<Address> observeAddress(final String streetName, final String houseNumber,
            final String houseEntrance, final String intercomCode, final String floorNumber,
            final String officeNumber) {
        // With IS, NULL IS NULL is true, whereas NULL = NULL is not. So a stored address without
        // an intercom code matches a null intercomCode argument.
        final String _sql = "SELECT * FROM Address WHERE streetName IS ? AND houseNumber IS ? AND houseEntrance IS ? AND intercomCode IS ? AND floorNumber IS ? AND officeNumber IS ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        final String[] _args = {streetName, houseNumber, houseEntrance, intercomCode, floorNumber, officeNumber};
        // Placeholders are 1-based, so array slot _argIndex - 1 binds to placeholder _argIndex.
        // For example, floorNumber, the fifth argument, binds to 5.
        for (int _argIndex = 1; _argIndex <= 6; _argIndex++) {
            if (_args[_argIndex - 1] == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _args[_argIndex - 1]);
            }
        }
        // The Flow runs the Callable again and emits a new value whenever the Address table
        // changes, for example after an insert, update or delete through this DAO. false means the
        // read does not run in a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"Address"}, new Callable<Address>() {
            @Override
            public Address call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Emits null while no row matches, so a collector sees the address disappear
                    // after it is deleted or changed.
                    return __readAddress(_cursor);
                } finally {
                    // Only the cursor is closed on each run; the bound statement stays open for
                    // the next one.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is released only when the Callable itself is finalized, after the
                // Flow no longer holds it.
                _statement.release();
            }
        });
    }

    /**
     * Reads only the first row. Both queries return at most one row, through LIMIT 1 or the
     * count-of-one condition.
     */
    private static Address __readAddress(final Cursor _cursor) {
        // Columns are found by name, so their position in SELECT * does not matter; a missing
        // column throws.
        final String[] _names = {"streetName", "houseNumber", "houseEntrance", "intercomCode", "floorNumber", "officeNumber"};
        final String[] _tmp = new String[_names.length];
        // An empty result gives null, which getSingleAddress returns and observeAddress emits.
        if (!_cursor.moveToFirst()) {
            return null;
        }
        for (int _i = 0; _i < _names.length; _i++) {
            final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, _names[_i]);
            // A NULL column is stored as null explicitly, rather than relying on what getString
            // returns for it.
            _tmp[_i] = _cursor.isNull(_index) ? null : _cursor.getString(_index);
        }
        final int _tmpId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
        // The constructor takes id first and then the parts in _names order, so _tmp[0] is
        // streetName and _tmp[5] is officeNumber.
        return new Address(_tmpId, _tmp[0], _tmp[1], _tmp[2], _tmp[3], _tmp[4], _tmp[5]);
    }
}
