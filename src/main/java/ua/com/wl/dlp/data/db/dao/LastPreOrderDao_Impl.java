/*
 * Writes a LastPreOrder into the last_pre_order table through an insertion adapter. Each insert
 * runs in its own transaction, and a row whose key already exists is replaced instead of raising a
 * conflict. Booleans are stored as 1 or 0, and readyAt is kept as plain text.
 */
package ua.com.wl.dlp.data.db.dao;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import ua.com.wl.dlp.data.db.entities.pre_orders.LastPreOrder;

public final class LastPreOrderDao_Impl implements LastPreOrderDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LastPreOrder> __insertionAdapterOfLastPreOrder;

    public LastPreOrderDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLastPreOrder = new EntityInsertionAdapter<LastPreOrder>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR REPLACE turns a second insert with the same key into an overwrite of the
                // earlier row.
                return "INSERT OR REPLACE INTO `last_pre_order` (`id`,`preOrderId`,`readyAt`,`isOnline`,`isUnfinished`,`isNew`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final LastPreOrder entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getPreOrderId());
                // readyAt is bound as a non-null string.
                statement.bindString(3, entity.getReadyAt());
                statement.bindLong(4, entity.isOnline() ? 1 : 0);
                // Each flag is stored as 1 for true and 0 for false.
                statement.bindLong(5, entity.isUnfinished() ? 1 : 0);
                statement.bindLong(6, entity.isNew() ? 1 : 0);
            }
        };
    }

    @Override
    public Object insert(final LastPreOrder preOrder, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // If the insert throws, setTransactionSuccessful is skipped and endTransaction
                // rolls the write back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfLastPreOrder.insert(preOrder);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
}
