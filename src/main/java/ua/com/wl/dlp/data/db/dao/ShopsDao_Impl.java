/*
 * Implements ShopsDao on Room. Each suspend write runs in its own transaction through
 * CoroutinesRoom.execute, each suspend read runs one query, and each Flow re-runs its query
 * whenever Room reports a change to the table it names. Shop rows are bound by one shared binder
 * for both insert and update and built by one reader, so the column order is fixed in a single
 * place. The JSON-valued columns go through a single Converters instance in both directions. All
 * chain-and-shop lookups share __bindShopKey, which binds a missing chain as SQL NULL so that
 * "chainId IS ?" finds shops stored without a chain.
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
import ua.com.wl.dlp.data.db.Converters;
import ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams;
import ua.com.wl.dlp.data.db.entities.shop.Chain;
import ua.com.wl.dlp.data.db.entities.shop.Shop;
import ua.com.wl.dlp.data.db.entities.shop.ShopChain;

public final class ShopsDao_Impl implements ShopsDao {
    private final RoomDatabase __db;

    /**
     * Writes whole Shop rows, replacing any row that has the same id.
     */
    private final EntityInsertionAdapter<Shop> __insertionAdapterOfShop;

    /**
     * Turns list and object fields into JSON text on write and back on read; shops and chains
     * share this one instance.
     */
    private final Converters __converters = new Converters();

    /**
     * Rewrites a Shop row found by its id.
     */
    private final EntityDeletionOrUpdateAdapter<Shop> __updateAdapterOfShop;

    private final EntityInsertionAdapter<ShopChain> __insertionAdapterOfShopChain;

    /**
     * Writes Chain rows, replacing any row with the same id.
     */
    private final EntityInsertionAdapter<Chain> __insertionAdapterOfChain;

    public ShopsDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfShop = new EntityInsertionAdapter<Shop>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Its column order fixes placeholder indices 1 to 13, which __bindShop fills; the
                // update statement uses the same order, so the two must change together.
                return "INSERT OR REPLACE INTO `shops` (`id`,`permissions`,`preOrderParams`,`chainId`,`name`,`workingHours`,`bookingParams`,`address`,`phone`,`images`,`description`,`rewards`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Shop entity) {
                // Shares the binder with the update adapter, so insert and update can never bind
                // columns differently.
                __bindShop(statement, entity);
            }
        };
        this.__updateAdapterOfShop = new EntityDeletionOrUpdateAdapter<Shop>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Placeholders 1 to 13 are the SET values in __bindShop's order and 14 is the
                // WHERE key; if no row has that id, nothing changes and no error is raised.
                return "UPDATE OR ABORT `shops` SET `id` = ?,`permissions` = ?,`preOrderParams` = ?,`chainId` = ?,`name` = ?,`workingHours` = ?,`bookingParams` = ?,`address` = ?,`phone` = ?,`images` = ?,`description` = ?,`rewards` = ?,`tags` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Shop entity) {
                __bindShop(statement, entity);
                // The WHERE id is the same value bound to the SET id at index 1, so an update
                // never moves a shop to another key.
                statement.bindLong(14, entity.getId());
            }
        };
        this.__insertionAdapterOfShopChain = new EntityInsertionAdapter<ShopChain>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Binds chainId, shopId and id in that order; a conflicting row is replaced.
                return "INSERT OR REPLACE INTO `cities_chains_shops` (`chainId`,`shopId`,`id`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ShopChain entity) {
                // A Long chainId can be null, and bindLong takes a primitive, so null is bound as
                // NULL instead of being unboxed.
                if (entity.getChainId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getChainId());
                }
                statement.bindLong(2, entity.getShopId());
                statement.bindLong(3, entity.getId());
            }
        };
        this.__insertionAdapterOfChain = new EntityInsertionAdapter<Chain>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `chains` (`id`,`name`,`image`,`description`,`phone`,`images`,`facebookPageUrl`,`homePageUrl`,`instagramPageUrl`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Chain entity) {
                statement.bindLong(1, entity.getId());
                __bindText(statement, 2, entity.getName());
                __bindText(statement, 3, entity.getImage());
                __bindText(statement, 4, entity.getDescription());
                __bindText(statement, 5, entity.getPhone());
                // The images list is stored as one JSON text column, and getByIdFlow reads it back
                // with toStrings.
                __bindText(statement, 6, __converters.toJson(entity.getImages()));
                __bindText(statement, 7, entity.getFacebookPageUrl());
                __bindText(statement, 8, entity.getHomePageUrl());
                __bindText(statement, 9, entity.getInstagramPageUrl());
            }
        };
    }

    /**
     * Fills placeholders 1 to 13 in the shared column order. Each object or list field becomes
     * JSON through Converters, and each String goes through __bindText, so null values are stored
     * as SQL NULL.
     */
    private void __bindShop(final SupportSQLiteStatement statement, final Shop entity) {
        statement.bindLong(1, entity.getId());
        __bindText(statement, 2, __converters.toJson(entity.getPermissions()));
        __bindText(statement, 3, __converters.toJson(entity.getPreOrderParams()));
        // A shop with no chain is stored with a NULL chainId, which only the "chainId IS NULL"
        // form of the lookups can match.
        if (entity.getChainId() == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, entity.getChainId());
        }
        __bindText(statement, 5, entity.getName());
        __bindText(statement, 6, entity.getWorkingHours());
        __bindText(statement, 7, __converters.toJson(entity.getBookingParams()));
        __bindText(statement, 8, entity.getAddress());
        __bindText(statement, 9, entity.getPhone());
        __bindText(statement, 10, __converters.toJson(entity.getImages()));
        __bindText(statement, 11, entity.getDescription());
        __bindText(statement, 12, entity.getRewards());
        __bindText(statement, 13, __converters.toJson(entity.getTags()));
    }

    /**
     * Sends null to bindNull, so bindString only ever gets a real value.
     */
    private static void __bindText(final SupportSQLiteStatement statement, final int index, final String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Finds the column by name on every call and throws if the result has no such column; SQL NULL
     * comes back as null.
     */
    private static String __text(final Cursor _cursor, final String name) {
        final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, name);
        return _cursor.isNull(_index) ? null : _cursor.getString(_index);
    }

    /**
     * Builds a Shop from the first row only and returns null when the cursor is empty. Shops are
     * selected by their id, so at most one row can match.
     */
    private Shop __readShop(final Cursor _cursor) {
        if (!_cursor.moveToFirst()) {
            return null;
        }
        final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
        // getLong cannot report NULL, so the column is checked first and a missing chain stays
        // null.
        final Long _tmpChainId = _cursor.isNull(_cursorIndexOfChainId) ? null : _cursor.getLong(_cursorIndexOfChainId);
        // Arguments follow Shop's parameter order; JSON columns are decoded by the matching
        // Converters method.
        return new Shop(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                __converters.toPermissions(__text(_cursor, "permissions")),
                __converters.toPreOrderParams(__text(_cursor, "preOrderParams")), _tmpChainId, __text(_cursor, "name"),
                __text(_cursor, "workingHours"), __converters.toBookingParams(__text(_cursor, "bookingParams")),
                __text(_cursor, "address"), __text(_cursor, "phone"), __converters.toStrings(__text(_cursor, "images")),
                __text(_cursor, "description"), __text(_cursor, "rewards"), __converters.toStrings(__text(_cursor, "tags")));
    }

    /**
     * Binds argument 1 as the chain, or NULL when there is none, and argument 2 as the shop id.
     * For example, chainId null and shopId 5 give "chainId IS NULL AND id = 5", which finds shop 5
     * only if it has no chain; with "=" the NULL would match nothing.
     */
    private static void __bindShopKey(final RoomSQLiteQuery _statement, final Long chainId, final long shopId) {
        int _argIndex = 1;
        if (chainId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, chainId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, shopId);
    }

    @Override
    public Object insert(final Shop shop, final Continuation<? super Unit> $completion) {
        // true marks the work as a transaction for Room's executor. The explicit begin/end makes a
        // thrown insert roll back, because setTransactionSuccessful is then skipped.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfShop.insert(shop);
                    // Only reached when the insert did not throw; endTransaction in the finally
                    // block commits only after this mark.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object update(final Shop shop, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle returns the count of changed rows, which is dropped, so updating a
                    // shop that is not stored silently does nothing.
                    __updateAdapterOfShop.handle(shop);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getShopChain(final Continuation<? super ShopChain> $completion) {
        final String _sql = "SELECT * FROM cities_chains_shops LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means the query runs without a transaction; the signal lets a cancelled coroutine
        // stop the query.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ShopChain>() {
            @Override
            public ShopChain call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indices are looked up once, before any row is read.
                    final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
                    final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final ShopChain _result;
                    // LIMIT 1 without ORDER BY leaves unspecified which link row is returned; an
                    // empty table gives null.
                    if (_cursor.moveToFirst()) {
                        final Long _tmpChainId;
                        if (_cursor.isNull(_cursorIndexOfChainId)) {
                            _tmpChainId = null;
                        } else {
                            _tmpChainId = _cursor.getLong(_cursorIndexOfChainId);
                        }
                        _result = new ShopChain(_tmpChainId, _cursor.getLong(_cursorIndexOfShopId), _cursor.getLong(_cursorIndexOfId));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The statement serves this one call, so it is released together with the
                    // cursor on every path, including a throw.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getByAccountAndPlace(final Long chainId, final long shopId, final Continuation<? super Shop> $completion) {
        final String _sql = "SELECT * FROM shops WHERE chainId IS ? AND id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Same key binding as the flow and the booking-params lookup, so all three match the same
        // rows.
        __bindShopKey(_statement, chainId, shopId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Shop>() {
            @Override
            public Shop call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return __readShop(_cursor);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<Shop> getByAccountAndPlaceFlow(final Long chainId, final long shopId) {
        final String _sql = "SELECT * FROM shops WHERE chainId IS ? AND id = ?";
        // Built once and re-run on every emission, so it cannot be released after the first query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        __bindShopKey(_statement, chainId, shopId);
        // Watches the whole shops table, so a write to any shop re-runs the query and emits the
        // current row again, possibly unchanged.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"shops"}, new Callable<Shop>() {
            @Override
            public Shop call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return __readShop(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            // The statement must outlive every re-run, so it is released only when the callable is
            // finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public BookingParams getBookingParamsByAccountAndPlace(final Long chainId, final long shopId) {
        final String _sql = "SELECT bookingParams FROM shops WHERE chainId IS ? AND id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        __bindShopKey(_statement, chainId, shopId);
        // A blocking query on the caller's thread; Room rejects it when called from inside a
        // suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final BookingParams _result;
            if (_cursor.moveToFirst()) {
                final String _tmp;
                // Only bookingParams is selected, so it is column 0; its text, NULL included, goes
                // to toBookingParams.
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(0);
                }
                _result = __converters.toBookingParams(_tmp);
            } else {
                // No shop matches the chain and id.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flow<Shop> observeShop(final long shopId) {
        // Keyed on id alone, so it finds the shop whatever its chain, unlike
        // getByAccountAndPlaceFlow.
        final String _sql = "SELECT * FROM shops WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, shopId);
        // Re-runs on every write to the shops table, like the other shop flows.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"shops"}, new Callable<Shop>() {
            @Override
            public Shop call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return __readShop(_cursor);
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
    public Object insertShopChain(final ShopChain shopChain, final Continuation<? super Unit> $completion) {
        // The same transaction pattern as insert: a failed insert rolls back, and a successful one
        // commits.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfShopChain.insert(shopChain);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertChain(final Chain chain, final Continuation<? super Unit> $completion) {
        // A chain with an id already stored is replaced whole, so columns left null in the new
        // Chain are cleared.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfChain.insert(chain);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<Chain> getByIdFlow(final long chainId) {
        final String _sql = "SELECT * FROM chains WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, chainId);
        // Watches only the chains table, so shop writes do not re-run this query.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"chains"}, new Callable<Chain>() {
            @Override
            public Chain call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Gives null until the chain is stored; the flow then emits the row once
                    // insertChain writes it.
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }
                    // Arguments follow Chain's parameter order, with images decoded from JSON text
                    // by toStrings.
                    return new Chain(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")), __text(_cursor, "name"),
                            __text(_cursor, "image"), __text(_cursor, "description"), __text(_cursor, "phone"),
                            __converters.toStrings(__text(_cursor, "images")), __text(_cursor, "facebookPageUrl"),
                            __text(_cursor, "homePageUrl"), __text(_cursor, "instagramPageUrl"));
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
