/*
 * Runs the cart queries on a RoomDatabase. Writes go through an insertion adapter or one of two
 * reusable prepared statements, each inside an explicit transaction, so a failure rolls the change
 * back. One-shot reads bind a pooled query, read the cursor on Room's executor and release the
 * query once the cursor closes. The observing read instead re-runs the same bound query whenever
 * the cart table is invalidated. Both single-row reads share __readCart to turn the first cursor
 * row into a Cart, or null when nothing matches.
 */
package ua.com.wl.dlp.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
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
import ua.com.wl.dlp.data.db.entities.offer.Offer;
import ua.com.wl.dlp.data.db.entities.shop.Cart;

public final class CartDao_Impl implements CartDao {
    /**
     * The one database every operation runs on; the adapter and the shared statements are all
     * built against it in the constructor.
     */
    private final RoomDatabase __db;

    /**
     * Binds a whole Cart into an INSERT OR REPLACE, so writing a row whose key already exists
     * overwrites it instead of failing.
     */
    private final EntityInsertionAdapter<Cart> __insertionAdapterOfCart;

    /**
     * A single compiled statement reused across calls: acquire hands it out and release returns
     * it, so each call must release what it acquired.
     */
    private final SharedSQLiteStatement __preparedStmtOfAddOrUpdateOffer;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public CartDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCart = new EntityInsertionAdapter<Cart>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `cart` (`shopId`,`offerId`,`quantity`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Cart entity) {
                statement.bindLong(1, entity.getShopId());
                statement.bindLong(2, entity.getOfferId());
                // Quantity is bound as a double because the cart stores fractional amounts, for
                // example a weight of 0.5.
                statement.bindDouble(3, entity.getQuantity());
            }
        };
        this.__preparedStmtOfAddOrUpdateOffer = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // shopId and offerId each fill two slots, once for the new row and once for the
                // subquery reading the old quantity, so five parameters are bound. For example, an
                // existing quantity of 2 and a null weight gives 2 + 1 = 3, and a missing row with
                // weight 0.5 gives 0 + 0.5.
                final String _query = "INSERT OR REPLACE INTO cart (shopId, offerId, quantity) VALUES (?, ?, IFNULL((SELECT quantity FROM cart WHERE shopId = ? AND offerId = ?), 0) + IFNULL(?, 1))";
                return _query;
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM cart WHERE shopId = ? AND offerId = ?";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final Cart cart, final Continuation<? super Unit> $completion) {
        // The true flag runs the callable as a transaction. If insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the write back.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfCart.insert(cart);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object addOrUpdateOffer(final long shopId, final long offerId, final Float weight,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The statement is bound fresh on every call, because the same compiled statement
                // may have held another call's arguments.
                final SupportSQLiteStatement _stmt = __preparedStmtOfAddOrUpdateOffer.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, shopId);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, offerId);
                _argIndex = 3;
                _stmt.bindLong(_argIndex, shopId);
                _argIndex = 4;
                _stmt.bindLong(_argIndex, offerId);
                _argIndex = 5;
                // A null weight becomes SQL NULL, so IFNULL(?, 1) in the statement falls back to
                // adding 1.
                if (weight == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindDouble(_argIndex, weight);
                }
                try {
                    __db.beginTransaction();
                    try {
                        // With OR REPLACE, a matching row is replaced by one carrying the summed
                        // quantity, and a missing pair is inserted.
                        _stmt.executeInsert();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // Release is in the outer finally, so the shared statement is returned even
                    // when the insert or the commit throws.
                    __preparedStmtOfAddOrUpdateOffer.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(final long shopId, final long offerId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, shopId);
                _argIndex = 2;
                _stmt.bindLong(_argIndex, offerId);
                try {
                    __db.beginTransaction();
                    try {
                        // Deleting a pair that has no row changes nothing and raises no error.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDelete.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object findCart(final long shopId, final long offerId, final Continuation<? super Cart> $completion) {
        final String _sql = "SELECT * FROM cart WHERE shopId = ? AND offerId = ?";
        // The query comes from a pool sized for two arguments and goes back to the pool in the
        // finally once the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, shopId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, offerId);
        // The cancellation signal lets a cancelled coroutine abort the running query; false means
        // the read runs outside a transaction.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Cart>() {
            @Override
            public Cart call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Yields null when no row matches, even though the interface declares a
                    // non-null Cart.
                    return __readCart(_cursor);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<Cart> observeCart(final long shopId, final long offerId) {
        final String _sql = "SELECT * FROM cart WHERE shopId = ? AND offerId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, shopId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, offerId);
        // The flow re-runs call whenever the cart table changes, so the bound query is kept across
        // runs and released only in finalize, not after each read.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"cart"}, new Callable<Cart>() {
            @Override
            public Cart call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return __readCart(_cursor);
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
    public Object getCartOffers(final long shopId, final Continuation<? super List<Offer>> $completion) {
        // Because the column list is fixed, the cursor positions 0 to 5 below are hard-coded
        // instead of looked up by name.
        final String _sql = "SELECT offers.id, offers.shopId, offers.name, offers.price, offers.isPreOrderable, cart.quantity FROM cart INNER JOIN offers ON offers.id = cart.offerId WHERE cart.shopId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, shopId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Offer>>() {
            @Override
            @NonNull
            public List<Offer> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = 0;
                    final int _cursorIndexOfShopId = 1;
                    final int _cursorIndexOfName = 2;
                    final int _cursorIndexOfPrice = 3;
                    final int _cursorIndexOfIsPreOrderable = 4;
                    final int _cursorIndexOfQuantity = 5;
                    // The list is sized to the row count up front; an empty cart yields an empty
                    // list, not null.
                    final List<Offer> _result = new ArrayList<Offer>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        // SQLite holds the flag as an integer, and any non-zero value reads as
                        // true.
                        final boolean _tmpIsPreOrderable = _cursor.getInt(_cursorIndexOfIsPreOrderable) != 0;
                        // The last Offer argument is the cart quantity from column 5.
                        _result.add(new Offer(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfShopId), _tmpName,
                                _cursor.getFloat(_cursorIndexOfPrice), _tmpIsPreOrderable, _cursor.getFloat(_cursorIndexOfQuantity)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Columns are found by name, so the column order of SELECT * does not matter, and a missing
     * column throws. Only the first row is read; an empty cursor gives null.
     */
    private static Cart __readCart(final Cursor _cursor) {
        final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
        final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
        final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
        final Cart _result;
        if (_cursor.moveToFirst()) {
            _result = new Cart(_cursor.getLong(_cursorIndexOfShopId), _cursor.getLong(_cursorIndexOfOfferId), _cursor.getFloat(_cursorIndexOfQuantity));
        } else {
            _result = null;
        }
        return _result;
    }
}
