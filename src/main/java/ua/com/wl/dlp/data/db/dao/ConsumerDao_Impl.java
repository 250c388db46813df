/*
 * Stores and observes the consumer profile and the list of ranks. Writes use insertion adapters or
 * a shared delete statement, each inside a transaction that rolls back on failure. Reads are flows
 * that re-run when the profile or rank table changes. Gender is kept as its enum name and read
 * back with Gender.valueOf, and rank criteria round-trip as JSON text through a single Converters
 * instance. Both directions go through the shared null-aware helpers __bindText and __text.
 */
package ua.com.wl.dlp.data.db.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import ua.com.wl.dlp.data.api.responses.consumer.rank.RankResponse;
import ua.com.wl.dlp.data.db.Converters;
import ua.com.wl.dlp.data.db.entities.consumer.profile.Profile;
import ua.com.wl.dlp.data.db.entities.embedded.consumer.profile.Gender;

public final class ConsumerDao_Impl implements ConsumerDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

    private final SharedSQLiteStatement __preparedStmtOfClearProfile;

    /**
     * Writes RankResponse objects straight into the rank table; there is no separate rank entity.
     */
    private final EntityInsertionAdapter<RankResponse> __insertionAdapterOfRankResponseAsRank;

    /**
     * Used in both directions for rank criteria: toJson when writing and toRankCriteria when
     * reading.
     */
    private final Converters __converters = new Converters();

    public ConsumerDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // With OR REPLACE, inserting a profile whose id already exists overwrites that
                // row.
                return "INSERT OR REPLACE INTO `profile` (`id`,`fullName`,`email`,`phone`,`gender`,`cardNumber`,`barcode`,`isConsumerBlocked`,`unreadNotificationsCount`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Profile entity) {
                statement.bindLong(1, entity.getId());
                __bindText(statement, 2, entity.getFullName());
                __bindText(statement, 3, entity.getEmail());
                __bindText(statement, 4, entity.getPhone());
                // The enum name is stored, so on read Gender.valueOf throws
                // IllegalArgumentException if a stored name no longer matches a constant.
                __bindText(statement, 5, entity.getGender() == null ? null : entity.getGender().name());
                __bindText(statement, 6, entity.getCardNumber());
                __bindText(statement, 7, entity.getBarcode());
                // Booleans are stored as 1 or 0 and read back as non-zero.
                statement.bindLong(8, entity.isConsumerBlocked() ? 1 : 0);
                statement.bindLong(9, entity.getUnreadNotificationsCount());
            }
        };
        this.__preparedStmtOfClearProfile = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM profile";
            }
        };
        this.__insertionAdapterOfRankResponseAsRank = new EntityInsertionAdapter<RankResponse>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `rank` (`id`,`name`,`isCurrent`,`criteria`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final RankResponse entity) {
                statement.bindLong(1, entity.getId());
                __bindText(statement, 2, entity.getName());
                statement.bindLong(3, entity.isCurrent() ? 1 : 0);
                // Criteria are stored as one JSON text column produced by Converters.
                __bindText(statement, 4, __converters.toJson(entity.getCriteria()));
            }
        };
    }

    /**
     * Maps a null string to SQL NULL, since bindString does not accept null values.
     */
    private static void __bindText(final SupportSQLiteStatement statement, final int index, final String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Looks the column up by name, throwing if it is absent, and returns null for SQL NULL instead
     * of reading a string.
     */
    private static String __text(final Cursor _cursor, final String name) {
        final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, name);
        return _cursor.isNull(_index) ? null : _cursor.getString(_index);
    }

    @Override
    public Object insertProfile(final Profile profile, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfProfile.insert(profile);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<Profile> observeProfile() {
        // LIMIT 1 reads a single profile row even if several exist; the flow emits null when the
        // table is empty.
        final String _sql = "SELECT * FROM profile LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The bound query is reused by every re-run of the flow, so it is released only in
        // finalize.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"profile"}, new Callable<Profile>() {
            @Override
            public Profile call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }
                    final String _tmpGender = __text(_cursor, "gender");
                    return new Profile(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                            __text(_cursor, "fullName"), __text(_cursor, "email"), __text(_cursor, "phone"),
                            _tmpGender == null ? null : Gender.valueOf(_tmpGender), __text(_cursor, "cardNumber"),
                            __text(_cursor, "barcode"), _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isConsumerBlocked")) != 0,
                            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "unreadNotificationsCount")));
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object clearProfile(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearProfile.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        // Deletes every profile row, after which observeProfile emits null.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfClearProfile.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object insertRanks(final List<RankResponse> ranks, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The whole list is written in one transaction, so either every rank is stored
                    // or none is; ids that already exist are replaced.
                    __insertionAdapterOfRankResponseAsRank.insert(ranks);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<RankResponse>> observeRanks() {
        // Ordering by id gives observers a stable order across emissions.
        final String _sql = "SELECT * FROM `rank` ORDER BY id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(__db, false, new String[] {"rank"}, new Callable<List<RankResponse>>() {
            @Override
            public List<RankResponse> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<RankResponse> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new RankResponse(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                                __text(_cursor, "name"), _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isCurrent")) != 0,
                                __converters.toRankCriteria(__text(_cursor, "criteria"))));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
