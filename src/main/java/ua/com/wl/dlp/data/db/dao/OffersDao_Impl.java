/*
 * Runs the offer queries on a RoomDatabase. The bulk insert writes a list through an insertion
 * adapter inside one transaction. The two scalar reads bind a pooled query, read a single value
 * with a fallback when no row comes back, and release the query once the cursor closes.
 * observeOffer returns a flow that re-runs on changes to the offers table. It builds an Offer
 * whose quantity is always 0f, while CartDao_Impl.getCartOffers fills that field from the cart.
 */
package ua.com.wl.dlp.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import ua.com.wl.dlp.data.db.entities.offer.Offer;

public final class OffersDao_Impl implements OffersDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Offer> __insertionAdapterOfOffer;

    public OffersDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOffer = new EntityInsertionAdapter<Offer>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Only these five columns are written; the quantity held by Offer is not stored in
                // offers.
                return "INSERT OR REPLACE INTO `offers` (`id`,`shopId`,`name`,`price`,`isPreOrderable`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Offer entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getShopId());
                // A null name is bound as SQL NULL, because bindString does not accept null.
                if (entity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getName());
                }
                // Price is bound as a double, so fractional prices are kept.
                statement.bindDouble(4, entity.getPrice());
                final int _tmp = entity.isPreOrderable() ? 1 : 0;
                statement.bindLong(5, _tmp);
            }
        };
    }

    @Override
    public Object insert(final List<Offer> offers, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // All offers go in one transaction, so a failure part-way leaves none of them
                    // written; ids that already exist are replaced.
                    __insertionAdapterOfOffer.insert(offers);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object isPreOrderable(final long offerId, final Continuation<? super Boolean> $completion) {
        // EXISTS yields a single 0 or 1, so the result is true only when the offer exists and its
        // flag is 1; an unknown id gives false.
        final String _sql = "SELECT EXISTS(SELECT 1 FROM offers WHERE id = ? AND isPreOrderable = 1)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, offerId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            @NonNull
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Boolean _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmp = _cursor.getInt(0);
                        _result = _tmp != 0;
                    } else {
                        // Falls back to false if the cursor has no row.
                        _result = false;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object countPreOrderable(final long shopId, final Continuation<? super Integer> $completion) {
        // COUNT(*) returns one row even when nothing matches, giving 0 for a shop with no
        // pre-orderable offers.
        final String _sql = "SELECT COUNT(*) FROM offers WHERE shopId = ? AND isPreOrderable = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, shopId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getInt(0);
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<Offer> observeOffer(final long offerId) {
        final String _sql = "SELECT * FROM offers WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Bound once; every re-run of the flow reuses this bound query until finalize releases it.
        _statement.bindLong(1, offerId);
        return CoroutinesRoom.createFlow(__db, false, new String[] {"offers"}, new Callable<Offer>() {
            @Override
            public Offer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Emits null while the offer is absent, and emits it again once an insert into
                    // offers triggers a re-run.
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }
                    final int _nameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    return new Offer(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                            _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "shopId")),
                            _cursor.isNull(_nameIndex) ? null : _cursor.getString(_nameIndex),
                            _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "price")),
                            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isPreOrderable")) != 0, 0f);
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
