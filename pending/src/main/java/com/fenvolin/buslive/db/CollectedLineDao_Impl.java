/*
 * Stores CollectedLine records in the SQLite table collected_line_table through Room and reads
 * them back as plain lists, RxJava Singles, LiveData or a coroutine result. The constructor builds
 * an insert adapter, an update adapter and four reusable write statements, all tied to the one
 * RoomDatabase held in __db. Each write method binds its arguments to one of these, runs it inside
 * a transaction and hands the statement back for reuse. Each read builds a pooled RoomSQLiteQuery,
 * binds appKey and sometimes lineId and a station id, and copies every cursor row column by column
 * into a new CollectedLine. Every read filters on appKey, so rows stored under one key are never
 * returned for another.
 */
package com.fenvolin.buslive.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvolin.buslive.model.CollectedLine;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements CollectedLineDao on top of a single RoomDatabase. Its only state is the database
 * handle and the statement holders created once in the constructor; no rows are cached here, so
 * every read goes to the table.
 */
public final class CollectedLineDao_Impl implements CollectedLineDao {
    /**
     * Database that every statement and query in this class runs against. It also supplies the
     * transaction calls used by the writes and the invalidation tracker behind the LiveData read.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole CollectedLine objects with INSERT OR REPLACE, reusing one compiled statement
     * per batch; insert(List) is its only caller in this class.
     */
    private final EntityInsertionAdapter<CollectedLine> __insertionAdapterOfCollectedLine;

    /**
     * Rewrites the row that matches a CollectedLine's lineId and collectionStationId with all of
     * that object's values; updateCollect is its only caller here.
     */
    private final EntityDeletionOrUpdateAdapter<CollectedLine> __updateAdapterOfCollectedLine;

    /**
     * Holder for the delete used by deleteLine. acquire hands out a compiled statement and release
     * gives it back, so repeated calls do not recompile the SQL; every acquire must be paired with
     * a release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteLine;

    /**
     * Holder for the trimming delete used by deleteAboveLimit; its SQL takes the same appKey three
     * times.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAboveLimit;

    /**
     * Holder for the single-column remind update used by updateRemind.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateRemind;

    /**
     * Holder for the unfiltered delete used by deleteAll.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only builds the adapters and statement holders. Each supplies its SQL through createQuery,
     * which is called when a statement is first needed, so constructing this object does no
     * database work.
     */
    public CollectedLineDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The 21 placeholders in createQuery are filled by bind in the same order as the column
        // list. Adding, removing or moving a column means changing the SQL and every index in bind
        // together, or values land in the wrong columns.
        this.__insertionAdapterOfCollectedLine = new EntityInsertionAdapter<CollectedLine>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes SQLite delete any existing row that clashes with the new one on
                // a primary or unique key and then insert the new row, instead of failing the
                // insert. Which columns form that key is decided by the table definition, not by
                // this code.
                return "INSERT OR REPLACE INTO `collected_line_table` (`lineId`,`remoteId`,`appKey`,`lineName`,`price`,`endBusStation`,`startBusStation`,`createTime`,`updateTime`,`loginAccountId`,`loginName`,`status`,`collectionStation`,`collectionStationId`,`longitudeInfo`,`latitudeInfo`,`remind`,`topStatus`,`busiType`,`departureInfo`,`stopsFromCurrentStation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called once per entity by the adapter. Each nullable String getter goes through
            // bindNull when it returns null, since bindString does not accept a null value.
            @Override
            public void bind(SupportSQLiteStatement stmt, CollectedLine value) {
                // Index 1 is lineId, the first name in the column list; the index must match the
                // position of the column in the INSERT statement.
                if (value.getLineId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLineId());
                }
                // remoteId is bound with no null check, as are status, remind and topStatus at
                // indices 12, 17 and 18, so each of these is always stored as a number.
                stmt.bindLong(2, value.getRemoteId());
                if (value.getAppKey() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAppKey());
                }
                if (value.getLineName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLineName());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPrice());
                }
                if (value.getEndBusStation() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getEndBusStation());
                }
                if (value.getStartBusStation() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getStartBusStation());
                }
                if (value.getCreateTime() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCreateTime());
                }
                if (value.getUpdateTime() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUpdateTime());
                }
                if (value.getLoginAccountId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLoginAccountId());
                }
                if (value.getLoginName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLoginName());
                }
                // status sits at index 12, between loginName and collectionStation, mirroring its
                // place in the column list.
                stmt.bindLong(12, value.getStatus());
                if (value.getCollectionStation() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCollectionStation());
                }
                if (value.getCollectionStationId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getCollectionStationId());
                }
                if (value.getLongitudeInfo() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getLongitudeInfo());
                }
                if (value.getLatitudeInfo() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getLatitudeInfo());
                }
                // remind is stored exactly as given. The reminder queries below match only the
                // value 1, so any other number, 0 or 2 alike, keeps the line out of
                // getRemindLines, getRemindLine and both counts.
                stmt.bindLong(17, value.getRemind());
                // topStatus is written unchanged; no query in this class filters or sorts on it.
                stmt.bindLong(18, value.getTopStatus());
                if (value.getBusiType() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getBusiType());
                }
                if (value.getDepartureInfo() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getDepartureInfo());
                }
                // stopsFromCurrentStation is the only numeric field checked for null, so a missing
                // value is stored as SQL NULL rather than 0 and is read back later as a null
                // Integer; a present value is widened to long for bindLong.
                if (value.getStopsFromCurrentStation() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, value.getStopsFromCurrentStation());
                }
            }
        };
        // Binds 23 values: the 21 column values in SET order, then the entity's own lineId and
        // collectionStationId a second time for the WHERE clause.
        this.__updateAdapterOfCollectedLine = new EntityDeletionOrUpdateAdapter<CollectedLine>(__db) {
            @Override
            public String createQuery() {
                // The SET list writes lineId and collectionStationId from the same object that
                // supplies the WHERE values, so those two columns keep their values and only the
                // other 19 can change. OR REPLACE lets SQLite remove another row that the new
                // values would clash with on a unique key, instead of failing the update.
                return "UPDATE OR REPLACE `collected_line_table` SET `lineId` = ?,`remoteId` = ?,`appKey` = ?,`lineName` = ?,`price` = ?,`endBusStation` = ?,`startBusStation` = ?,`createTime` = ?,`updateTime` = ?,`loginAccountId` = ?,`loginName` = ?,`status` = ?,`collectionStation` = ?,`collectionStationId` = ?,`longitudeInfo` = ?,`latitudeInfo` = ?,`remind` = ?,`topStatus` = ?,`busiType` = ?,`departureInfo` = ?,`stopsFromCurrentStation` = ? WHERE `lineId` = ? AND `collectionStationId` = ?";
            }

            // Indices 1 to 21 repeat the insert binding exactly; only the two trailing WHERE
            // parameters differ.
            @Override
            public void bind(SupportSQLiteStatement stmt, CollectedLine value) {
                // Same index-to-column pairing as the insert adapter; changing one without the
                // other breaks the update but not the insert.
                if (value.getLineId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLineId());
                }
                stmt.bindLong(2, value.getRemoteId());
                if (value.getAppKey() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAppKey());
                }
                if (value.getLineName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLineName());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPrice());
                }
                if (value.getEndBusStation() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getEndBusStation());
                }
                if (value.getStartBusStation() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getStartBusStation());
                }
                if (value.getCreateTime() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCreateTime());
                }
                if (value.getUpdateTime() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUpdateTime());
                }
                if (value.getLoginAccountId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLoginAccountId());
                }
                if (value.getLoginName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLoginName());
                }
                stmt.bindLong(12, value.getStatus());
                if (value.getCollectionStation() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCollectionStation());
                }
                if (value.getCollectionStationId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getCollectionStationId());
                }
                if (value.getLongitudeInfo() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getLongitudeInfo());
                }
                if (value.getLatitudeInfo() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getLatitudeInfo());
                }
                stmt.bindLong(17, value.getRemind());
                stmt.bindLong(18, value.getTopStatus());
                if (value.getBusiType() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getBusiType());
                }
                if (value.getDepartureInfo() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getDepartureInfo());
                }
                if (value.getStopsFromCurrentStation() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, value.getStopsFromCurrentStation());
                }
                // Index 22 feeds `lineId = ?` in WHERE. A null lineId binds NULL, and `lineId =
                // NULL` is never true in SQL, so an entity with a null lineId updates no row.
                if (value.getLineId() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getLineId());
                }
                // Index 23 feeds `collectionStationId = ?`; as with lineId, a null here matches
                // nothing, so both ids must be set for the update to reach a row.
                if (value.getCollectionStationId() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getCollectionStationId());
                }
            }
        };
        // Removes the rows for one line at one station under one appKey; all three conditions must
        // hold, so a row under another appKey or station is left alone.
        this.__preparedStmtOfDeleteLine = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameter order is lineId, collectionStationId, appKey, which deleteLine binds
                // as indices 1, 2 and 3.
                final String _query = "delete from collected_line_table where lineId = ? and collectionStationId = ? and appKey = ? ";
                return _query;
            }
        };
        // Trims each appKey down to its 10 most recently updated rows; the work is done entirely
        // inside one SQL statement.
        this.__preparedStmtOfDeleteAboveLimit = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The first subquery counts the appKey's rows with a non-null lineId. With 13 such
                // rows, 13 > 10 holds, and the inner select sorts that key's rows by updateTime
                // descending, skips the newest 10 with offset 10 and, using the count as its
                // limit, returns the remaining 3 lineIds, whose rows are deleted. With 10 or fewer
                // rows the first condition is false and nothing is removed. Offset and limit share
                // the hard-coded 10, so changing the cap means editing both numbers.
                final String _query = "delete from collected_line_table where (select count(lineId) from collected_line_table where appKey = ?)> 10 and lineId in (select lineId from collected_line_table where appKey = ? order by updateTime desc limit (select count(lineId) from collected_line_table where appKey = ?) offset 10 )";
                return _query;
            }
        };
        // Changes only the remind column; the other 20 columns, updateTime included, keep their
        // values.
        this.__preparedStmtOfUpdateRemind = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The new remind value is the first placeholder, so updateRemind binds it at index
                // 1 and the three identifiers after it in WHERE order.
                final String _query = "update collected_line_table set remind = ? where lineId = ? and collectionStationId = ? and appKey = ?";
                return _query;
            }
        };
        // Empties the whole table with no appKey or station filter, so rows stored under every key
        // are removed.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A DELETE with no WHERE clause; executeUpdateDelete reports the removed row
                // count, which deleteAll does not use.
                final String _query = "delete from collected_line_table";
                return _query;
            }
        };
    }

    /**
     * Stores a batch of lines; existing rows that clash on a key are replaced, not duplicated.
     */
    @Override
    public void insert(List<CollectedLine> collectedLines) {
        // Throws IllegalStateException when this blocking call is reached from a context inherited
        // from a suspending Room transaction without actually being inside that transaction.
        __db.assertNotSuspendingTransaction();
        // All entities go in under one transaction. If any insert throws, setTransactionSuccessful
        // is skipped and endTransaction rolls the whole batch back, so a list of 5 that fails on
        // the third element leaves none of the 5 stored.
        __db.beginTransaction();
        try {
            // Runs the INSERT OR REPLACE once per list element. An empty list runs nothing and
            // commits an empty transaction.
            __insertionAdapterOfCollectedLine.insert(collectedLines);
            // Marks the batch for commit only after every element was written; it has no effect
            // until endTransaction runs.
            __db.setTransactionSuccessful();
        } finally {
            // Must run in finally so the transaction is always closed; it commits when
            // setTransactionSuccessful was reached and rolls back otherwise.
            __db.endTransaction();
        }
    }

    /**
     * Overwrites an existing row with the values of line; it never inserts a row that is not
     * already there.
     */
    @Override
    public void updateCollect(final CollectedLine line) {
        // Same blocking-call guard as insert; update and delete methods all start with it.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of changed rows, but the count is dropped here. When no
            // row has the entity's lineId and collectionStationId, the call completes without
            // error and the table is unchanged.
            __updateAdapterOfCollectedLine.handle(line);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes one line at one station for the given appKey; the count of removed rows is not
     * returned.
     */
    @Override
    public void deleteLine(String lineId, String stationId, String appKey) {
        __db.assertNotSuspendingTransaction();
        // The statement is taken from the holder before any binding; the release in finally gives
        // it back once the delete has run or thrown.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLine.acquire();
        int _argIndex = 1;
        // Each null argument is bound as NULL, and since `= NULL` is never true in SQL, a null
        // lineId, stationId or appKey deletes no rows.
        if (lineId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, lineId);
        }
        _argIndex = 2;
        if (stationId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, stationId);
        }
        _argIndex = 3;
        if (appKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, appKey);
        }
        // The transaction starts only after binding, so it covers just the execution of the
        // delete.
        __db.beginTransaction();
        try {
            // Returns the number of deleted rows, which is discarded; deleting a line that does
            // not exist is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction, so the statement is back in the holder for the next
            // deleteLine call.
            __preparedStmtOfDeleteLine.release(_stmt);
        }
    }

    /**
     * Keeps at most 10 rows for appKey, counted and ordered as described on the statement's SQL.
     */
    @Override
    public void deleteAboveLimit(String appKey) {
        __db.assertNotSuspendingTransaction();
        // A second concurrent caller gets its own statement from the holder, so the bindings below
        // cannot mix with another call's.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAboveLimit.acquire();
        int _argIndex = 1;
        // The same appKey fills all three placeholders: the outer count, the inner select's filter
        // and the count used as its limit. If they differed, the count would describe a different
        // set of rows than the one being trimmed.
        if (appKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, appKey);
        }
        _argIndex = 2;
        if (appKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, appKey);
        }
        _argIndex = 3;
        if (appKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, appKey);
        }
        // Count, select and delete run as one statement inside this transaction, so the rows
        // counted are the rows trimmed.
        __db.beginTransaction();
        try {
            // With a null appKey every `appKey = ?` is false, the count is 0, 0 > 10 fails and no
            // row is deleted.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAboveLimit.release(_stmt);
        }
    }

    /**
     * Sets remind for one line at one station under appKey; the updated row then appears in, or
     * drops out of, the reminder queries depending on whether remind is 1.
     */
    @Override
    public void updateRemind(String id, String stationId, int remind, String appKey) {
        __db.assertNotSuspendingTransaction();
        // Acquired before binding and released in finally, like the other shared statements.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemind.acquire();
        int _argIndex = 1;
        // remind is an int widened to long; no range check, so any int is stored as given.
        _stmt.bindLong(_argIndex, remind);
        _argIndex = 2;
        // A null id, stationId or appKey binds NULL, which matches no row, so the call then
        // changes nothing.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        _argIndex = 3;
        if (stationId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, stationId);
        }
        _argIndex = 4;
        if (appKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, appKey);
        }
        // Only the execution is in the transaction; binding above does not touch the database.
        __db.beginTransaction();
        try {
            // When no row matches all three keys, the update succeeds with zero rows changed and
            // no error is raised.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateRemind.release(_stmt);
        }
    }

    /**
     * Removes every row for every appKey in one statement.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Nothing to bind: the SQL has no placeholders.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Runs inside a transaction so the whole table is cleared as one committed change or
            // not at all.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Returned to its holder even if the delete throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Blocking read of at most 10 lines for appKey, most recently updated first, run on the
     * calling thread.
     */
    @Override
    public List<CollectedLine> getCollectedLinesSimple(String appKey) {
        // `limit 0,10` is SQLite's offset,count form: skip 0 rows and return up to 10, so 15
        // matching rows yield the 10 with the highest updateTime.
        final String _sql = "select * from collected_line_table where appKey = ? order by updateTime desc limit 0,10";
        // Takes a pooled query object with room for 1 argument; it has to be released after use,
        // which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (appKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appKey);
        }
        // Checked after binding but before touching the database; binding only fills the pooled
        // query object.
        __db.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor into memory first; null means the query runs
        // without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop. getColumnIndexOrThrow
            // throws if a name is absent, which ties the mapping to column names rather than to
            // their order in `select *`.
            final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
            final int _cursorIndexOfLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "lineName");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfEndBusStation = CursorUtil.getColumnIndexOrThrow(_cursor, "endBusStation");
            final int _cursorIndexOfStartBusStation = CursorUtil.getColumnIndexOrThrow(_cursor, "startBusStation");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfLoginAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginAccountId");
            final int _cursorIndexOfLoginName = CursorUtil.getColumnIndexOrThrow(_cursor, "loginName");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCollectionStation = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionStation");
            final int _cursorIndexOfCollectionStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionStationId");
            final int _cursorIndexOfLongitudeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeInfo");
            final int _cursorIndexOfLatitudeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeInfo");
            final int _cursorIndexOfRemind = CursorUtil.getColumnIndexOrThrow(_cursor, "remind");
            final int _cursorIndexOfTopStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "topStatus");
            final int _cursorIndexOfBusiType = CursorUtil.getColumnIndexOrThrow(_cursor, "busiType");
            final int _cursorIndexOfDepartureInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "departureInfo");
            final int _cursorIndexOfStopsFromCurrentStation = CursorUtil.getColumnIndexOrThrow(_cursor, "stopsFromCurrentStation");
            // Presized to the cursor's row count, which the limit keeps at 10 or fewer here.
            final List<CollectedLine> _result = new ArrayList<CollectedLine>(_cursor.getCount());
            // Each row becomes a new CollectedLine filled through its setters; rows are added in
            // cursor order, so the updateTime ordering of the SQL is kept.
            while(_cursor.moveToNext()) {
                final CollectedLine _item;
                _item = new CollectedLine();
                final String _tmpLineId;
                // String columns check isNull first so a SQL NULL becomes a Java null instead of
                // whatever getString would return.
                if (_cursor.isNull(_cursorIndexOfLineId)) {
                    _tmpLineId = null;
                } else {
                    _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
                }
                _item.setLineId(_tmpLineId);
                final int _tmpRemoteId;
                // remoteId is read with getInt and no null check, mirroring how it is written; the
                // same holds for status, remind and topStatus below.
                _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
                _item.setRemoteId(_tmpRemoteId);
                final String _tmpAppKey;
                if (_cursor.isNull(_cursorIndexOfAppKey)) {
                    _tmpAppKey = null;
                } else {
                    _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
                }
                _item.setAppKey(_tmpAppKey);
                final String _tmpLineName;
                if (_cursor.isNull(_cursorIndexOfLineName)) {
                    _tmpLineName = null;
                } else {
                    _tmpLineName = _cursor.getString(_cursorIndexOfLineName);
                }
                _item.setLineName(_tmpLineName);
                final String _tmpPrice;
                if (_cursor.isNull(_cursorIndexOfPrice)) {
                    _tmpPrice = null;
                } else {
                    _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                }
                _item.setPrice(_tmpPrice);
                final String _tmpEndBusStation;
                if (_cursor.isNull(_cursorIndexOfEndBusStation)) {
                    _tmpEndBusStation = null;
                } else {
                    _tmpEndBusStation = _cursor.getString(_cursorIndexOfEndBusStation);
                }
                _item.setEndBusStation(_tmpEndBusStation);
                final String _tmpStartBusStation;
                if (_cursor.isNull(_cursorIndexOfStartBusStation)) {
                    _tmpStartBusStation = null;
                } else {
                    _tmpStartBusStation = _cursor.getString(_cursorIndexOfStartBusStation);
                }
                _item.setStartBusStation(_tmpStartBusStation);
                final String _tmpCreateTime;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmpCreateTime = null;
                } else {
                    _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                }
                _item.setCreateTime(_tmpCreateTime);
                final String _tmpUpdateTime;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmpUpdateTime = null;
                } else {
                    _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                }
                _item.setUpdateTime(_tmpUpdateTime);
                final String _tmpLoginAccountId;
                if (_cursor.isNull(_cursorIndexOfLoginAccountId)) {
                    _tmpLoginAccountId = null;
                } else {
                    _tmpLoginAccountId = _cursor.getString(_cursorIndexOfLoginAccountId);
                }
                _item.setLoginAccountId(_tmpLoginAccountId);
                final String _tmpLoginName;
                if (_cursor.isNull(_cursorIndexOfLoginName)) {
                    _tmpLoginName = null;
                } else {
                    _tmpLoginName = _cursor.getString(_cursorIndexOfLoginName);
                }
                _item.setLoginName(_tmpLoginName);
                final int _tmpStatus;
                // status is copied as an int exactly as stored.
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpCollectionStation;
                if (_cursor.isNull(_cursorIndexOfCollectionStation)) {
                    _tmpCollectionStation = null;
                } else {
                    _tmpCollectionStation = _cursor.getString(_cursorIndexOfCollectionStation);
                }
                _item.setCollectionStation(_tmpCollectionStation);
                final String _tmpCollectionStationId;
                if (_cursor.isNull(_cursorIndexOfCollectionStationId)) {
                    _tmpCollectionStationId = null;
                } else {
                    _tmpCollectionStationId = _cursor.getString(_cursorIndexOfCollectionStationId);
                }
                _item.setCollectionStationId(_tmpCollectionStationId);
                final String _tmpLongitudeInfo;
                if (_cursor.isNull(_cursorIndexOfLongitudeInfo)) {
                    _tmpLongitudeInfo = null;
                } else {
                    _tmpLongitudeInfo = _cursor.getString(_cursorIndexOfLongitudeInfo);
                }
                _item.setLongitudeInfo(_tmpLongitudeInfo);
                final String _tmpLatitudeInfo;
                if (_cursor.isNull(_cursorIndexOfLatitudeInfo)) {
                    _tmpLatitudeInfo = null;
                } else {
                    _tmpLatitudeInfo = _cursor.getString(_cursorIndexOfLatitudeInfo);
                }
                _item.setLatitudeInfo(_tmpLatitudeInfo);
                final int _tmpRemind;
                _tmpRemind = _cursor.getInt(_cursorIndexOfRemind);
                _item.setRemind(_tmpRemind);
                final int _tmpTopStatus;
                _tmpTopStatus = _cursor.getInt(_cursorIndexOfTopStatus);
                _item.setTopStatus(_tmpTopStatus);
                final String _tmpBusiType;
                if (_cursor.isNull(_cursorIndexOfBusiType)) {
                    _tmpBusiType = null;
                } else {
                    _tmpBusiType = _cursor.getString(_cursorIndexOfBusiType);
                }
                _item.setBusiType(_tmpBusiType);
                final String _tmpDepartureInfo;
                if (_cursor.isNull(_cursorIndexOfDepartureInfo)) {
                    _tmpDepartureInfo = null;
                } else {
                    _tmpDepartureInfo = _cursor.getString(_cursorIndexOfDepartureInfo);
                }
                _item.setDepartureInfo(_tmpDepartureInfo);
                // Declared Integer, unlike the int fields, so a NULL stopsFromCurrentStation
                // reaches the entity as null rather than as a number.
                final Integer _tmpStopsFromCurrentStation;
                if (_cursor.isNull(_cursorIndexOfStopsFromCurrentStation)) {
                    _tmpStopsFromCurrentStation = null;
                } else {
                    _tmpStopsFromCurrentStation = _cursor.getInt(_cursorIndexOfStopsFromCurrentStation);
                }
                _item.setStopsFromCurrentStation(_tmpStopsFromCurrentStation);
                // Added only after all 21 setters ran, so the list never holds a half-filled
                // entity.
                _result.add(_item);
            }
            // An appKey with no rows yields an empty list, never null.
            return _result;
        } finally {
            // Cursor closed and query object returned to the pool on every path, including an
            // exception thrown while mapping.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same query and row mapping as getCollectedLinesSimple, delivered through an RxJava Single
     * instead of a direct return.
     */
    @Override
    public Single<List<CollectedLine>> getCollectedLines(String appKey) {
        final String _sql = "select * from collected_line_table where appKey = ? order by updateTime desc limit 0,10";
        // The query object is bound now, at call time, but the SQL runs only when the Single is
        // subscribed; each subscription runs it again against the table as it is then.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (appKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appKey);
        }
        // RxRoom.createSingle turns the Callable's return value into the Single's success value
        // and a thrown exception into its error; an empty table yields an empty list as success.
        return RxRoom.createSingle(new Callable<List<CollectedLine>>() {
            @Override
            public List<CollectedLine> call() throws Exception {
                // Runs on the thread the Single is subscribed on, so callers choose the thread
                // with subscribeOn; there is no blocking-call guard in this path.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
                    final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
                    final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
                    final int _cursorIndexOfLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "lineName");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfEndBusStation = CursorUtil.getColumnIndexOrThrow(_cursor, "endBusStation");
                    final int _cursorIndexOfStartBusStation = CursorUtil.getColumnIndexOrThrow(_cursor, "startBusStation");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    final int _cursorIndexOfLoginAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginAccountId");
                    final int _cursorIndexOfLoginName = CursorUtil.getColumnIndexOrThrow(_cursor, "loginName");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfCollectionStation = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionStation");
                    final int _cursorIndexOfCollectionStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionStationId");
                    final int _cursorIndexOfLongitudeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeInfo");
                    final int _cursorIndexOfLatitudeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeInfo");
                    final int _cursorIndexOfRemind = CursorUtil.getColumnIndexOrThrow(_cursor, "remind");
                    final int _cursorIndexOfTopStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "topStatus");
                    final int _cursorIndexOfBusiType = CursorUtil.getColumnIndexOrThrow(_cursor, "busiType");
                    final int _cursorIndexOfDepartureInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "departureInfo");
                    final int _cursorIndexOfStopsFromCurrentStation = CursorUtil.getColumnIndexOrThrow(_cursor, "stopsFromCurrentStation");
                    // Presized like the blocking variant; at most 10 rows come back because of the
                    // limit.
                    final List<CollectedLine> _result = new ArrayList<CollectedLine>(_cursor.getCount());
                    // Row copying is identical to getCollectedLinesSimple; the two must be kept in
                    // step when a column changes.
                    while(_cursor.moveToNext()) {
                        final CollectedLine _item;
                        _item = new CollectedLine();
                        final String _tmpLineId;
                        if (_cursor.isNull(_cursorIndexOfLineId)) {
                            _tmpLineId = null;
                        } else {
                            _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
                        }
                        _item.setLineId(_tmpLineId);
                        final int _tmpRemoteId;
                        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
                        _item.setRemoteId(_tmpRemoteId);
                        final String _tmpAppKey;
                        if (_cursor.isNull(_cursorIndexOfAppKey)) {
                            _tmpAppKey = null;
                        } else {
                            _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
                        }
                        _item.setAppKey(_tmpAppKey);
                        final String _tmpLineName;
                        if (_cursor.isNull(_cursorIndexOfLineName)) {
                            _tmpLineName = null;
                        } else {
                            _tmpLineName = _cursor.getString(_cursorIndexOfLineName);
                        }
                        _item.setLineName(_tmpLineName);
                        final String _tmpPrice;
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                        }
                        _item.setPrice(_tmpPrice);
                        final String _tmpEndBusStation;
                        if (_cursor.isNull(_cursorIndexOfEndBusStation)) {
                            _tmpEndBusStation = null;
                        } else {
                            _tmpEndBusStation = _cursor.getString(_cursorIndexOfEndBusStation);
                        }
                        _item.setEndBusStation(_tmpEndBusStation);
                        final String _tmpStartBusStation;
                        if (_cursor.isNull(_cursorIndexOfStartBusStation)) {
                            _tmpStartBusStation = null;
                        } else {
                            _tmpStartBusStation = _cursor.getString(_cursorIndexOfStartBusStation);
                        }
                        _item.setStartBusStation(_tmpStartBusStation);
                        final String _tmpCreateTime;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmpCreateTime = null;
                        } else {
                            _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                        }
                        _item.setCreateTime(_tmpCreateTime);
                        final String _tmpUpdateTime;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmpUpdateTime = null;
                        } else {
                            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                        }
                        _item.setUpdateTime(_tmpUpdateTime);
                        final String _tmpLoginAccountId;
                        if (_cursor.isNull(_cursorIndexOfLoginAccountId)) {
                            _tmpLoginAccountId = null;
                        } else {
                            _tmpLoginAccountId = _cursor.getString(_cursorIndexOfLoginAccountId);
                        }
                        _item.setLoginAccountId(_tmpLoginAccountId);
                        final String _tmpLoginName;
                        if (_cursor.isNull(_cursorIndexOfLoginName)) {
                            _tmpLoginName = null;
                        } else {
                            _tmpLoginName = _cursor.getString(_cursorIndexOfLoginName);
                        }
                        _item.setLoginName(_tmpLoginName);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        _item.setStatus(_tmpStatus);
                        final String _tmpCollectionStation;
                        if (_cursor.isNull(_cursorIndexOfCollectionStation)) {
                            _tmpCollectionStation = null;
                        } else {
                            _tmpCollectionStation = _cursor.getString(_cursorIndexOfCollectionStation);
                        }
                        _item.setCollectionStation(_tmpCollectionStation);
                        final String _tmpCollectionStationId;
                        if (_cursor.isNull(_cursorIndexOfCollectionStationId)) {
                            _tmpCollectionStationId = null;
                        } else {
                            _tmpCollectionStationId = _cursor.getString(_cursorIndexOfCollectionStationId);
                        }
                        _item.setCollectionStationId(_tmpCollectionStationId);
                        final String _tmpLongitudeInfo;
                        if (_cursor.isNull(_cursorIndexOfLongitudeInfo)) {
                            _tmpLongitudeInfo = null;
                        } else {
                            _tmpLongitudeInfo = _cursor.getString(_cursorIndexOfLongitudeInfo);
                        }
                        _item.setLongitudeInfo(_tmpLongitudeInfo);
                        final String _tmpLatitudeInfo;
                        if (_cursor.isNull(_cursorIndexOfLatitudeInfo)) {
                            _tmpLatitudeInfo = null;
                        } else {
                            _tmpLatitudeInfo = _cursor.getString(_cursorIndexOfLatitudeInfo);
                        }
                        _item.setLatitudeInfo(_tmpLatitudeInfo);
                        final int _tmpRemind;
                        _tmpRemind = _cursor.getInt(_cursorIndexOfRemind);
                        _item.setRemind(_tmpRemind);
                        final int _tmpTopStatus;
                        _tmpTopStatus = _cursor.getInt(_cursorIndexOfTopStatus);
                        _item.setTopStatus(_tmpTopStatus);
                        final String _tmpBusiType;
                        if (_cursor.isNull(_cursorIndexOfBusiType)) {
                            _tmpBusiType = null;
                        } else {
                            _tmpBusiType = _cursor.getString(_cursorIndexOfBusiType);
                        }
                        _item.setBusiType(_tmpBusiType);
                        final String _tmpDepartureInfo;
                        if (_cursor.isNull(_cursorIndexOfDepartureInfo)) {
                            _tmpDepartureInfo = null;
                        } else {
                            _tmpDepartureInfo = _cursor.getString(_cursorIndexOfDepartureInfo);
                        }
                        _item.setDepartureInfo(_tmpDepartureInfo);
                        final Integer _tmpStopsFromCurrentStation;
                        if (_cursor.isNull(_cursorIndexOfStopsFromCurrentStation)) {
                            _tmpStopsFromCurrentStation = null;
                        } else {
                            _tmpStopsFromCurrentStation = _cursor.getInt(_cursorIndexOfStopsFromCurrentStation);
                        }
                        _item.setStopsFromCurrentStation(_tmpStopsFromCurrentStation);
                        _result.add(_item);
                    }
                    // Returned to RxRoom, which emits it as the Single's value.
                    return _result;
                } finally {
                    // Only the cursor is closed here; the query object stays bound so a later
                    // subscription can run it again.
                    _cursor.close();
                }
            }

            // The pooled query is released only when this Callable is garbage-collected, because
            // the Single may be subscribed any number of times until then.
            @Override
            protected void finalize() {
                // Hands the query object back to the pool; after this the Single must not run
                // again.
                _statement.release();
            }
        });
    }

    /**
     * Observable form of the newest-10 query: the LiveData refreshes itself when the table
     * changes.
     */
    @Override
    public LiveData<List<CollectedLine>> getCollectedLineList(String appKey) {
        // Same SQL as the other newest-10 reads, so every view of the list shows the same at most
        // 10 lines in the same order.
        final String _sql = "select * from collected_line_table where appKey = ? order by updateTime desc limit 0,10";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (appKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appKey);
        }
        // createLiveData reruns the Callable whenever collected_line_table is written through this
        // database while the LiveData has active observers; the false argument means each run is
        // not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"collected_line_table"}, false, new Callable<List<CollectedLine>>() {
            @Override
            public List<CollectedLine> call() throws Exception {
                // Each refresh opens a new cursor from the same bound query object.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
                    final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
                    final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
                    final int _cursorIndexOfLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "lineName");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfEndBusStation = CursorUtil.getColumnIndexOrThrow(_cursor, "endBusStation");
                    final int _cursorIndexOfStartBusStation = CursorUtil.getColumnIndexOrThrow(_cursor, "startBusStation");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    final int _cursorIndexOfLoginAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginAccountId");
                    final int _cursorIndexOfLoginName = CursorUtil.getColumnIndexOrThrow(_cursor, "loginName");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfCollectionStation = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionStation");
                    final int _cursorIndexOfCollectionStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionStationId");
                    final int _cursorIndexOfLongitudeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeInfo");
                    final int _cursorIndexOfLatitudeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeInfo");
                    final int _cursorIndexOfRemind = CursorUtil.getColumnIndexOrThrow(_cursor, "remind");
                    final int _cursorIndexOfTopStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "topStatus");
                    final int _cursorIndexOfBusiType = CursorUtil.getColumnIndexOrThrow(_cursor, "busiType");
                    final int _cursorIndexOfDepartureInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "departureInfo");
                    final int _cursorIndexOfStopsFromCurrentStation = CursorUtil.getColumnIndexOrThrow(_cursor, "stopsFromCurrentStation");
                    // Sized from this refresh's row count; each run builds a fresh list, so an
                    // observer never sees an earlier list changed in place.
                    final List<CollectedLine> _result = new ArrayList<CollectedLine>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CollectedLine _item;
                        _item = new CollectedLine();
                        final String _tmpLineId;
                        if (_cursor.isNull(_cursorIndexOfLineId)) {
                            _tmpLineId = null;
                        } else {
                            _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
                        }
                        _item.setLineId(_tmpLineId);
                        final int _tmpRemoteId;
                        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
                        _item.setRemoteId(_tmpRemoteId);
                        final String _tmpAppKey;
                        if (_cursor.isNull(_cursorIndexOfAppKey)) {
                            _tmpAppKey = null;
                        } else {
                            _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
                        }
                        _item.setAppKey(_tmpAppKey);
                        final String _tmpLineName;
                        if (_cursor.isNull(_cursorIndexOfLineName)) {
                            _tmpLineName = null;
                        } else {
                            _tmpLineName = _cursor.getString(_cursorIndexOfLineName);
                        }
                        _item.setLineName(_tmpLineName);
                        final String _tmpPrice;
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                        }
                        _item.setPrice(_tmpPrice);
                        final String _tmpEndBusStation;
                        if (_cursor.isNull(_cursorIndexOfEndBusStation)) {
                            _tmpEndBusStation = null;
                        } else {
                            _tmpEndBusStation = _cursor.getString(_cursorIndexOfEndBusStation);
                        }
                        _item.setEndBusStation(_tmpEndBusStation);
                        final String _tmpStartBusStation;
                        if (_cursor.isNull(_cursorIndexOfStartBusStation)) {
                            _tmpStartBusStation = null;
                        } else {
                            _tmpStartBusStation = _cursor.getString(_cursorIndexOfStartBusStation);
                        }
                        _item.setStartBusStation(_tmpStartBusStation);
                        final String _tmpCreateTime;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmpCreateTime = null;
                        } else {
                            _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                        }
                        _item.setCreateTime(_tmpCreateTime);
                        final String _tmpUpdateTime;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmpUpdateTime = null;
                        } else {
                            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                        }
                        _item.setUpdateTime(_tmpUpdateTime);
                        final String _tmpLoginAccountId;
                        if (_cursor.isNull(_cursorIndexOfLoginAccountId)) {
                            _tmpLoginAccountId = null;
                        } else {
                            _tmpLoginAccountId = _cursor.getString(_cursorIndexOfLoginAccountId);
                        }
                        _item.setLoginAccountId(_tmpLoginAccountId);
                        final String _tmpLoginName;
                        if (_cursor.isNull(_cursorIndexOfLoginName)) {
                            _tmpLoginName = null;
                        } else {
                            _tmpLoginName = _cursor.getString(_cursorIndexOfLoginName);
                        }
                        _item.setLoginName(_tmpLoginName);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        _item.setStatus(_tmpStatus);
                        final String _tmpCollectionStation;
                        if (_cursor.isNull(_cursorIndexOfCollectionStation)) {
                            _tmpCollectionStation = null;
                        } else {
                            _tmpCollectionStation = _cursor.getString(_cursorIndexOfCollectionStation);
                        }
                        _item.setCollectionStation(_tmpCollectionStation);
                        final String _tmpCollectionStationId;
                        if (_cursor.isNull(_cursorIndexOfCollectionStationId)) {
                            _tmpCollectionStationId = null;
                        } else {
                            _tmpCollectionStationId = _cursor.getString(_cursorIndexOfCollectionStationId);
                        }
                        _item.setCollectionStationId(_tmpCollectionStationId);
                        final String _tmpLongitudeInfo;
                        if (_cursor.isNull(_cursorIndexOfLongitudeInfo)) {
                            _tmpLongitudeInfo = null;
                        } else {
                            _tmpLongitudeInfo = _cursor.getString(_cursorIndexOfLongitudeInfo);
                        }
                        _item.setLongitudeInfo(_tmpLongitudeInfo);
                        final String _tmpLatitudeInfo;
                        if (_cursor.isNull(_cursorIndexOfLatitudeInfo)) {
                            _tmpLatitudeInfo = null;
                        } else {
                            _tmpLatitudeInfo = _cursor.getString(_cursorIndexOfLatitudeInfo);
                        }
                        _item.setLatitudeInfo(_tmpLatitudeInfo);
                        final int _tmpRemind;
                        _tmpRemind = _cursor.getInt(_cursorIndexOfRemind);
                        _item.setRemind(_tmpRemind);
                        final int _tmpTopStatus;
                        _tmpTopStatus = _cursor.getInt(_cursorIndexOfTopStatus);
                        _item.setTopStatus(_tmpTopStatus);
                        final String _tmpBusiType;
                        if (_cursor.isNull(_cursorIndexOfBusiType)) {
                            _tmpBusiType = null;
                        } else {
                            _tmpBusiType = _cursor.getString(_cursorIndexOfBusiType);
                        }
                        _item.setBusiType(_tmpBusiType);
                        final String _tmpDepartureInfo;
                        if (_cursor.isNull(_cursorIndexOfDepartureInfo)) {
                            _tmpDepartureInfo = null;
                        } else {
                            _tmpDepartureInfo = _cursor.getString(_cursorIndexOfDepartureInfo);
                        }
                        _item.setDepartureInfo(_tmpDepartureInfo);
                        final Integer _tmpStopsFromCurrentStation;
                        if (_cursor.isNull(_cursorIndexOfStopsFromCurrentStation)) {
                            _tmpStopsFromCurrentStation = null;
                        } else {
                            _tmpStopsFromCurrentStation = _cursor.getInt(_cursorIndexOfStopsFromCurrentStation);
                        }
                        _item.setStopsFromCurrentStation(_tmpStopsFromCurrentStation);
                        _result.add(_item);
                    }
                    // Becomes the LiveData's new value once this run completes.
                    return _result;
                } finally {
                    // Closed after every refresh; the query object stays bound for the next one.
                    _cursor.close();
                }
            }

            // Release of the query object waits until the Callable is collected, since the
            // LiveData may rerun it for as long as it lives.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Single of every line under appKey whose remind is 1.
     */
    @Override
    public Single<List<CollectedLine>> getRemindLines(String appKey) {
        // No order and no limit: every row of appKey with remind exactly 1 is returned, in
        // whatever order SQLite yields, so the list can exceed 10 entries.
        final String _sql = "select * from collected_line_table where remind = 1 and appKey = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (appKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appKey);
        }
        // Runs when subscribed, like getCollectedLines; no matches give an empty list as success,
        // not an error.
        return RxRoom.createSingle(new Callable<List<CollectedLine>>() {
            @Override
            public List<CollectedLine> call() throws Exception {
                // The cursor holds only rows with remind 1, yet remind is still read from the
                // cursor rather than assumed.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
                    final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
                    final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
                    final int _cursorIndexOfLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "lineName");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfEndBusStation = CursorUtil.getColumnIndexOrThrow(_cursor, "endBusStation");
                    final int _cursorIndexOfStartBusStation = CursorUtil.getColumnIndexOrThrow(_cursor, "startBusStation");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    final int _cursorIndexOfLoginAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginAccountId");
                    final int _cursorIndexOfLoginName = CursorUtil.getColumnIndexOrThrow(_cursor, "loginName");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfCollectionStation = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionStation");
                    final int _cursorIndexOfCollectionStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionStationId");
                    final int _cursorIndexOfLongitudeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeInfo");
                    final int _cursorIndexOfLatitudeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeInfo");
                    final int _cursorIndexOfRemind = CursorUtil.getColumnIndexOrThrow(_cursor, "remind");
                    final int _cursorIndexOfTopStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "topStatus");
                    final int _cursorIndexOfBusiType = CursorUtil.getColumnIndexOrThrow(_cursor, "busiType");
                    final int _cursorIndexOfDepartureInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "departureInfo");
                    final int _cursorIndexOfStopsFromCurrentStation = CursorUtil.getColumnIndexOrThrow(_cursor, "stopsFromCurrentStation");
                    // Presized to the number of reminded lines under appKey.
                    final List<CollectedLine> _result = new ArrayList<CollectedLine>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CollectedLine _item;
                        _item = new CollectedLine();
                        final String _tmpLineId;
                        if (_cursor.isNull(_cursorIndexOfLineId)) {
                            _tmpLineId = null;
                        } else {
                            _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
                        }
                        _item.setLineId(_tmpLineId);
                        final int _tmpRemoteId;
                        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
                        _item.setRemoteId(_tmpRemoteId);
                        final String _tmpAppKey;
                        if (_cursor.isNull(_cursorIndexOfAppKey)) {
                            _tmpAppKey = null;
                        } else {
                            _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
                        }
                        _item.setAppKey(_tmpAppKey);
                        final String _tmpLineName;
                        if (_cursor.isNull(_cursorIndexOfLineName)) {
                            _tmpLineName = null;
                        } else {
                            _tmpLineName = _cursor.getString(_cursorIndexOfLineName);
                        }
                        _item.setLineName(_tmpLineName);
                        final String _tmpPrice;
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                        }
                        _item.setPrice(_tmpPrice);
                        final String _tmpEndBusStation;
                        if (_cursor.isNull(_cursorIndexOfEndBusStation)) {
                            _tmpEndBusStation = null;
                        } else {
                            _tmpEndBusStation = _cursor.getString(_cursorIndexOfEndBusStation);
                        }
                        _item.setEndBusStation(_tmpEndBusStation);
                        final String _tmpStartBusStation;
                        if (_cursor.isNull(_cursorIndexOfStartBusStation)) {
                            _tmpStartBusStation = null;
                        } else {
                            _tmpStartBusStation = _cursor.getString(_cursorIndexOfStartBusStation);
                        }
                        _item.setStartBusStation(_tmpStartBusStation);
                        final String _tmpCreateTime;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmpCreateTime = null;
                        } else {
                            _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                        }
                        _item.setCreateTime(_tmpCreateTime);
                        final String _tmpUpdateTime;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmpUpdateTime = null;
                        } else {
                            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                        }
                        _item.setUpdateTime(_tmpUpdateTime);
                        final String _tmpLoginAccountId;
                        if (_cursor.isNull(_cursorIndexOfLoginAccountId)) {
                            _tmpLoginAccountId = null;
                        } else {
                            _tmpLoginAccountId = _cursor.getString(_cursorIndexOfLoginAccountId);
                        }
                        _item.setLoginAccountId(_tmpLoginAccountId);
                        final String _tmpLoginName;
                        if (_cursor.isNull(_cursorIndexOfLoginName)) {
                            _tmpLoginName = null;
                        } else {
                            _tmpLoginName = _cursor.getString(_cursorIndexOfLoginName);
                        }
                        _item.setLoginName(_tmpLoginName);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        _item.setStatus(_tmpStatus);
                        final String _tmpCollectionStation;
                        if (_cursor.isNull(_cursorIndexOfCollectionStation)) {
                            _tmpCollectionStation = null;
                        } else {
                            _tmpCollectionStation = _cursor.getString(_cursorIndexOfCollectionStation);
                        }
                        _item.setCollectionStation(_tmpCollectionStation);
                        final String _tmpCollectionStationId;
                        if (_cursor.isNull(_cursorIndexOfCollectionStationId)) {
                            _tmpCollectionStationId = null;
                        } else {
                            _tmpCollectionStationId = _cursor.getString(_cursorIndexOfCollectionStationId);
                        }
                        _item.setCollectionStationId(_tmpCollectionStationId);
                        final String _tmpLongitudeInfo;
                        if (_cursor.isNull(_cursorIndexOfLongitudeInfo)) {
                            _tmpLongitudeInfo = null;
                        } else {
                            _tmpLongitudeInfo = _cursor.getString(_cursorIndexOfLongitudeInfo);
                        }
                        _item.setLongitudeInfo(_tmpLongitudeInfo);
                        final String _tmpLatitudeInfo;
                        if (_cursor.isNull(_cursorIndexOfLatitudeInfo)) {
                            _tmpLatitudeInfo = null;
                        } else {
                            _tmpLatitudeInfo = _cursor.getString(_cursorIndexOfLatitudeInfo);
                        }
                        _item.setLatitudeInfo(_tmpLatitudeInfo);
                        final int _tmpRemind;
                        _tmpRemind = _cursor.getInt(_cursorIndexOfRemind);
                        _item.setRemind(_tmpRemind);
                        final int _tmpTopStatus;
                        _tmpTopStatus = _cursor.getInt(_cursorIndexOfTopStatus);
                        _item.setTopStatus(_tmpTopStatus);
                        final String _tmpBusiType;
                        if (_cursor.isNull(_cursorIndexOfBusiType)) {
                            _tmpBusiType = null;
                        } else {
                            _tmpBusiType = _cursor.getString(_cursorIndexOfBusiType);
                        }
                        _item.setBusiType(_tmpBusiType);
                        final String _tmpDepartureInfo;
                        if (_cursor.isNull(_cursorIndexOfDepartureInfo)) {
                            _tmpDepartureInfo = null;
                        } else {
                            _tmpDepartureInfo = _cursor.getString(_cursorIndexOfDepartureInfo);
                        }
                        _item.setDepartureInfo(_tmpDepartureInfo);
                        final Integer _tmpStopsFromCurrentStation;
                        if (_cursor.isNull(_cursorIndexOfStopsFromCurrentStation)) {
                            _tmpStopsFromCurrentStation = null;
                        } else {
                            _tmpStopsFromCurrentStation = _cursor.getInt(_cursorIndexOfStopsFromCurrentStation);
                        }
                        _item.setStopsFromCurrentStation(_tmpStopsFromCurrentStation);
                        _result.add(_item);
                    }
                    // Emitted as the Single's value; each subscription queries the table again.
                    return _result;
                } finally {
                    // Query object left bound for a later subscription.
                    _cursor.close();
                }
            }

            // Returned to the pool when the Callable is garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Single with the number of reminded lines for appKey.
     */
    @Override
    public Single<Integer> getRemindCount(String appKey) {
        // count(lineId) counts only rows whose lineId is non-null among those with remind = 1, so
        // 3 reminded rows, one with a null lineId, give 2.
        final String _sql = "select count(lineId) from collected_line_table where remind = 1 and appKey = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (appKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appKey);
        }
        // Unlike the list queries, this Callable maps a single value instead of entity rows.
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // An aggregate without GROUP BY always returns exactly one row, so with no
                    // matches the cursor still has a first row holding 0.
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // count never yields NULL, so this read gives the count; the null branch
                        // only guards the general single-value case.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    // Reached only when no row came back or its value was NULL; the Single then
                    // fails with EmptyResultSetException instead of emitting null, which an RxJava
                    // Single cannot carry.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    // Auto-boxed count, 0 included, emitted as success.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released on collection, as with the other Single queries, because the Single may be
            // subscribed again.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking version of getRemindCount that returns a primitive int on the calling thread.
     */
    @Override
    public int getRemindCountValue(String appKey) {
        // Same SQL as getRemindCount, so both report the same number for the same table contents.
        final String _sql = "select count(lineId) from collected_line_table where remind = 1 and appKey = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (appKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appKey);
        }
        // Blocking-call guard, placed after binding just before the query runs.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // getInt reads the count with no null check, which the aggregate makes safe to assume.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                // Fallback when no row is returned: 0 here, where getRemindCount raises
                // EmptyResultSetException instead.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Single of the rows for one line at one station under appKey.
     */
    @Override
    public Single<List<CollectedLine>> getCollectedLine(String lineId, String stationId,
                                                        String appKey) {
        // No ORDER BY and no LIMIT. All three values must match, and the result is a list, so zero
        // matches emit an empty list rather than an error; how many rows can match is set by the
        // table's keys, not by this query.
        final String _sql = "select * from collected_line_table where lineId = ? and collectionStationId = ? and appKey = ?";
        // Sized for 3 arguments, matching the three placeholders bound below in SQL order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (lineId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lineId);
        }
        _argIndex = 2;
        if (stationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stationId);
        }
        _argIndex = 3;
        if (appKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appKey);
        }
        // The query runs per subscription, so a caller holding this Single sees changes made after
        // it was created.
        return RxRoom.createSingle(new Callable<List<CollectedLine>>() {
            @Override
            public List<CollectedLine> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
                    final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
                    final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
                    final int _cursorIndexOfLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "lineName");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfEndBusStation = CursorUtil.getColumnIndexOrThrow(_cursor, "endBusStation");
                    final int _cursorIndexOfStartBusStation = CursorUtil.getColumnIndexOrThrow(_cursor, "startBusStation");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    final int _cursorIndexOfLoginAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginAccountId");
                    final int _cursorIndexOfLoginName = CursorUtil.getColumnIndexOrThrow(_cursor, "loginName");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfCollectionStation = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionStation");
                    final int _cursorIndexOfCollectionStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionStationId");
                    final int _cursorIndexOfLongitudeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeInfo");
                    final int _cursorIndexOfLatitudeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeInfo");
                    final int _cursorIndexOfRemind = CursorUtil.getColumnIndexOrThrow(_cursor, "remind");
                    final int _cursorIndexOfTopStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "topStatus");
                    final int _cursorIndexOfBusiType = CursorUtil.getColumnIndexOrThrow(_cursor, "busiType");
                    final int _cursorIndexOfDepartureInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "departureInfo");
                    final int _cursorIndexOfStopsFromCurrentStation = CursorUtil.getColumnIndexOrThrow(_cursor, "stopsFromCurrentStation");
                    // Usually small, since all three keys are fixed.
                    final List<CollectedLine> _result = new ArrayList<CollectedLine>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CollectedLine _item;
                        _item = new CollectedLine();
                        final String _tmpLineId;
                        if (_cursor.isNull(_cursorIndexOfLineId)) {
                            _tmpLineId = null;
                        } else {
                            _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
                        }
                        _item.setLineId(_tmpLineId);
                        final int _tmpRemoteId;
                        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
                        _item.setRemoteId(_tmpRemoteId);
                        final String _tmpAppKey;
                        if (_cursor.isNull(_cursorIndexOfAppKey)) {
                            _tmpAppKey = null;
                        } else {
                            _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
                        }
                        _item.setAppKey(_tmpAppKey);
                        final String _tmpLineName;
                        if (_cursor.isNull(_cursorIndexOfLineName)) {
                            _tmpLineName = null;
                        } else {
                            _tmpLineName = _cursor.getString(_cursorIndexOfLineName);
                        }
                        _item.setLineName(_tmpLineName);
                        final String _tmpPrice;
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                        }
                        _item.setPrice(_tmpPrice);
                        final String _tmpEndBusStation;
                        if (_cursor.isNull(_cursorIndexOfEndBusStation)) {
                            _tmpEndBusStation = null;
                        } else {
                            _tmpEndBusStation = _cursor.getString(_cursorIndexOfEndBusStation);
                        }
                        _item.setEndBusStation(_tmpEndBusStation);
                        final String _tmpStartBusStation;
                        if (_cursor.isNull(_cursorIndexOfStartBusStation)) {
                            _tmpStartBusStation = null;
                        } else {
                            _tmpStartBusStation = _cursor.getString(_cursorIndexOfStartBusStation);
                        }
                        _item.setStartBusStation(_tmpStartBusStation);
                        final String _tmpCreateTime;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmpCreateTime = null;
                        } else {
                            _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                        }
                        _item.setCreateTime(_tmpCreateTime);
                        final String _tmpUpdateTime;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmpUpdateTime = null;
                        } else {
                            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                        }
                        _item.setUpdateTime(_tmpUpdateTime);
                        final String _tmpLoginAccountId;
                        if (_cursor.isNull(_cursorIndexOfLoginAccountId)) {
                            _tmpLoginAccountId = null;
                        } else {
                            _tmpLoginAccountId = _cursor.getString(_cursorIndexOfLoginAccountId);
                        }
                        _item.setLoginAccountId(_tmpLoginAccountId);
                        final String _tmpLoginName;
                        if (_cursor.isNull(_cursorIndexOfLoginName)) {
                            _tmpLoginName = null;
                        } else {
                            _tmpLoginName = _cursor.getString(_cursorIndexOfLoginName);
                        }
                        _item.setLoginName(_tmpLoginName);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        _item.setStatus(_tmpStatus);
                        final String _tmpCollectionStation;
                        if (_cursor.isNull(_cursorIndexOfCollectionStation)) {
                            _tmpCollectionStation = null;
                        } else {
                            _tmpCollectionStation = _cursor.getString(_cursorIndexOfCollectionStation);
                        }
                        _item.setCollectionStation(_tmpCollectionStation);
                        final String _tmpCollectionStationId;
                        if (_cursor.isNull(_cursorIndexOfCollectionStationId)) {
                            _tmpCollectionStationId = null;
                        } else {
                            _tmpCollectionStationId = _cursor.getString(_cursorIndexOfCollectionStationId);
                        }
                        _item.setCollectionStationId(_tmpCollectionStationId);
                        final String _tmpLongitudeInfo;
                        if (_cursor.isNull(_cursorIndexOfLongitudeInfo)) {
                            _tmpLongitudeInfo = null;
                        } else {
                            _tmpLongitudeInfo = _cursor.getString(_cursorIndexOfLongitudeInfo);
                        }
                        _item.setLongitudeInfo(_tmpLongitudeInfo);
                        final String _tmpLatitudeInfo;
                        if (_cursor.isNull(_cursorIndexOfLatitudeInfo)) {
                            _tmpLatitudeInfo = null;
                        } else {
                            _tmpLatitudeInfo = _cursor.getString(_cursorIndexOfLatitudeInfo);
                        }
                        _item.setLatitudeInfo(_tmpLatitudeInfo);
                        final int _tmpRemind;
                        _tmpRemind = _cursor.getInt(_cursorIndexOfRemind);
                        _item.setRemind(_tmpRemind);
                        final int _tmpTopStatus;
                        _tmpTopStatus = _cursor.getInt(_cursorIndexOfTopStatus);
                        _item.setTopStatus(_tmpTopStatus);
                        final String _tmpBusiType;
                        if (_cursor.isNull(_cursorIndexOfBusiType)) {
                            _tmpBusiType = null;
                        } else {
                            _tmpBusiType = _cursor.getString(_cursorIndexOfBusiType);
                        }
                        _item.setBusiType(_tmpBusiType);
                        final String _tmpDepartureInfo;
                        if (_cursor.isNull(_cursorIndexOfDepartureInfo)) {
                            _tmpDepartureInfo = null;
                        } else {
                            _tmpDepartureInfo = _cursor.getString(_cursorIndexOfDepartureInfo);
                        }
                        _item.setDepartureInfo(_tmpDepartureInfo);
                        final Integer _tmpStopsFromCurrentStation;
                        if (_cursor.isNull(_cursorIndexOfStopsFromCurrentStation)) {
                            _tmpStopsFromCurrentStation = null;
                        } else {
                            _tmpStopsFromCurrentStation = _cursor.getInt(_cursorIndexOfStopsFromCurrentStation);
                        }
                        _item.setStopsFromCurrentStation(_tmpStopsFromCurrentStation);
                        _result.add(_item);
                    }
                    // An empty list tells the caller this line is not stored for the station and
                    // appKey.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Release waits for collection so repeated subscriptions keep a bound query.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking counterpart of getCollectedLine with identical SQL and mapping; it runs on the
     * calling thread and returns the list directly.
     */
    @Override
    public List<CollectedLine> getCollectedLineList(String lineId, String stationId, String appKey) {
        // Same three-key match as getCollectedLine; a null argument binds NULL and matches no row.
        final String _sql = "select * from collected_line_table where lineId = ? and collectionStationId = ? and appKey = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (lineId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lineId);
        }
        _argIndex = 2;
        if (stationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stationId);
        }
        _argIndex = 3;
        if (appKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appKey);
        }
        // Blocking-call guard, reached after all three bindings.
        __db.assertNotSuspendingTransaction();
        // Executes at once; there is no Single or LiveData wrapper to defer it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
            final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
            final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
            final int _cursorIndexOfLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "lineName");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfEndBusStation = CursorUtil.getColumnIndexOrThrow(_cursor, "endBusStation");
            final int _cursorIndexOfStartBusStation = CursorUtil.getColumnIndexOrThrow(_cursor, "startBusStation");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfLoginAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginAccountId");
            final int _cursorIndexOfLoginName = CursorUtil.getColumnIndexOrThrow(_cursor, "loginName");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfCollectionStation = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionStation");
            final int _cursorIndexOfCollectionStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionStationId");
            final int _cursorIndexOfLongitudeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeInfo");
            final int _cursorIndexOfLatitudeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeInfo");
            final int _cursorIndexOfRemind = CursorUtil.getColumnIndexOrThrow(_cursor, "remind");
            final int _cursorIndexOfTopStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "topStatus");
            final int _cursorIndexOfBusiType = CursorUtil.getColumnIndexOrThrow(_cursor, "busiType");
            final int _cursorIndexOfDepartureInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "departureInfo");
            final int _cursorIndexOfStopsFromCurrentStation = CursorUtil.getColumnIndexOrThrow(_cursor, "stopsFromCurrentStation");
            // Sized from the matched row count.
            final List<CollectedLine> _result = new ArrayList<CollectedLine>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CollectedLine _item;
                _item = new CollectedLine();
                final String _tmpLineId;
                if (_cursor.isNull(_cursorIndexOfLineId)) {
                    _tmpLineId = null;
                } else {
                    _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
                }
                _item.setLineId(_tmpLineId);
                final int _tmpRemoteId;
                _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
                _item.setRemoteId(_tmpRemoteId);
                final String _tmpAppKey;
                if (_cursor.isNull(_cursorIndexOfAppKey)) {
                    _tmpAppKey = null;
                } else {
                    _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
                }
                _item.setAppKey(_tmpAppKey);
                final String _tmpLineName;
                if (_cursor.isNull(_cursorIndexOfLineName)) {
                    _tmpLineName = null;
                } else {
                    _tmpLineName = _cursor.getString(_cursorIndexOfLineName);
                }
                _item.setLineName(_tmpLineName);
                final String _tmpPrice;
                if (_cursor.isNull(_cursorIndexOfPrice)) {
                    _tmpPrice = null;
                } else {
                    _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                }
                _item.setPrice(_tmpPrice);
                final String _tmpEndBusStation;
                if (_cursor.isNull(_cursorIndexOfEndBusStation)) {
                    _tmpEndBusStation = null;
                } else {
                    _tmpEndBusStation = _cursor.getString(_cursorIndexOfEndBusStation);
                }
                _item.setEndBusStation(_tmpEndBusStation);
                final String _tmpStartBusStation;
                if (_cursor.isNull(_cursorIndexOfStartBusStation)) {
                    _tmpStartBusStation = null;
                } else {
                    _tmpStartBusStation = _cursor.getString(_cursorIndexOfStartBusStation);
                }
                _item.setStartBusStation(_tmpStartBusStation);
                final String _tmpCreateTime;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmpCreateTime = null;
                } else {
                    _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                }
                _item.setCreateTime(_tmpCreateTime);
                final String _tmpUpdateTime;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmpUpdateTime = null;
                } else {
                    _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                }
                _item.setUpdateTime(_tmpUpdateTime);
                final String _tmpLoginAccountId;
                if (_cursor.isNull(_cursorIndexOfLoginAccountId)) {
                    _tmpLoginAccountId = null;
                } else {
                    _tmpLoginAccountId = _cursor.getString(_cursorIndexOfLoginAccountId);
                }
                _item.setLoginAccountId(_tmpLoginAccountId);
                final String _tmpLoginName;
                if (_cursor.isNull(_cursorIndexOfLoginName)) {
                    _tmpLoginName = null;
                } else {
                    _tmpLoginName = _cursor.getString(_cursorIndexOfLoginName);
                }
                _item.setLoginName(_tmpLoginName);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpCollectionStation;
                if (_cursor.isNull(_cursorIndexOfCollectionStation)) {
                    _tmpCollectionStation = null;
                } else {
                    _tmpCollectionStation = _cursor.getString(_cursorIndexOfCollectionStation);
                }
                _item.setCollectionStation(_tmpCollectionStation);
                final String _tmpCollectionStationId;
                if (_cursor.isNull(_cursorIndexOfCollectionStationId)) {
                    _tmpCollectionStationId = null;
                } else {
                    _tmpCollectionStationId = _cursor.getString(_cursorIndexOfCollectionStationId);
                }
                _item.setCollectionStationId(_tmpCollectionStationId);
                final String _tmpLongitudeInfo;
                if (_cursor.isNull(_cursorIndexOfLongitudeInfo)) {
                    _tmpLongitudeInfo = null;
                } else {
                    _tmpLongitudeInfo = _cursor.getString(_cursorIndexOfLongitudeInfo);
                }
                _item.setLongitudeInfo(_tmpLongitudeInfo);
                final String _tmpLatitudeInfo;
                if (_cursor.isNull(_cursorIndexOfLatitudeInfo)) {
                    _tmpLatitudeInfo = null;
                } else {
                    _tmpLatitudeInfo = _cursor.getString(_cursorIndexOfLatitudeInfo);
                }
                _item.setLatitudeInfo(_tmpLatitudeInfo);
                final int _tmpRemind;
                _tmpRemind = _cursor.getInt(_cursorIndexOfRemind);
                _item.setRemind(_tmpRemind);
                final int _tmpTopStatus;
                _tmpTopStatus = _cursor.getInt(_cursorIndexOfTopStatus);
                _item.setTopStatus(_tmpTopStatus);
                final String _tmpBusiType;
                if (_cursor.isNull(_cursorIndexOfBusiType)) {
                    _tmpBusiType = null;
                } else {
                    _tmpBusiType = _cursor.getString(_cursorIndexOfBusiType);
                }
                _item.setBusiType(_tmpBusiType);
                final String _tmpDepartureInfo;
                if (_cursor.isNull(_cursorIndexOfDepartureInfo)) {
                    _tmpDepartureInfo = null;
                } else {
                    _tmpDepartureInfo = _cursor.getString(_cursorIndexOfDepartureInfo);
                }
                _item.setDepartureInfo(_tmpDepartureInfo);
                final Integer _tmpStopsFromCurrentStation;
                if (_cursor.isNull(_cursorIndexOfStopsFromCurrentStation)) {
                    _tmpStopsFromCurrentStation = null;
                } else {
                    _tmpStopsFromCurrentStation = _cursor.getInt(_cursorIndexOfStopsFromCurrentStation);
                }
                _item.setStopsFromCurrentStation(_tmpStopsFromCurrentStation);
                _result.add(_item);
            }
            // Empty when the line is not stored for that station and appKey.
            return _result;
        } finally {
            // Cursor and pooled query are released together because this query runs exactly once.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Single of the rows for one line at one station under appKey that also have remind set to 1.
     */
    @Override
    public Single<List<CollectedLine>> getRemindLine(String lineId, String stationId,
                                                     String appKey) {
        // Same match as getCollectedLine plus remind = 1, so an empty list means the line is
        // either absent or stored with a remind value other than 1.
        final String _sql = "select * from collected_line_table where lineId = ? and collectionStationId = ? and remind = 1 and appKey = ?";
        // Room for the 3 bound strings; the literal 1 in the SQL is not a parameter.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (lineId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lineId);
        }
        _argIndex = 2;
        if (stationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stationId);
        }
        _argIndex = 3;
        if (appKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appKey);
        }
        // Query deferred to subscription, as with the other Single reads.
        return RxRoom.createSingle(new Callable<List<CollectedLine>>() {
            @Override
            public List<CollectedLine> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
                    final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
                    final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
                    final int _cursorIndexOfLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "lineName");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfEndBusStation = CursorUtil.getColumnIndexOrThrow(_cursor, "endBusStation");
                    final int _cursorIndexOfStartBusStation = CursorUtil.getColumnIndexOrThrow(_cursor, "startBusStation");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    final int _cursorIndexOfLoginAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginAccountId");
                    final int _cursorIndexOfLoginName = CursorUtil.getColumnIndexOrThrow(_cursor, "loginName");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfCollectionStation = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionStation");
                    final int _cursorIndexOfCollectionStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionStationId");
                    final int _cursorIndexOfLongitudeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeInfo");
                    final int _cursorIndexOfLatitudeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeInfo");
                    final int _cursorIndexOfRemind = CursorUtil.getColumnIndexOrThrow(_cursor, "remind");
                    final int _cursorIndexOfTopStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "topStatus");
                    final int _cursorIndexOfBusiType = CursorUtil.getColumnIndexOrThrow(_cursor, "busiType");
                    final int _cursorIndexOfDepartureInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "departureInfo");
                    final int _cursorIndexOfStopsFromCurrentStation = CursorUtil.getColumnIndexOrThrow(_cursor, "stopsFromCurrentStation");
                    // Each element found has remind equal to 1, set by the WHERE clause.
                    final List<CollectedLine> _result = new ArrayList<CollectedLine>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CollectedLine _item;
                        _item = new CollectedLine();
                        final String _tmpLineId;
                        if (_cursor.isNull(_cursorIndexOfLineId)) {
                            _tmpLineId = null;
                        } else {
                            _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
                        }
                        _item.setLineId(_tmpLineId);
                        final int _tmpRemoteId;
                        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
                        _item.setRemoteId(_tmpRemoteId);
                        final String _tmpAppKey;
                        if (_cursor.isNull(_cursorIndexOfAppKey)) {
                            _tmpAppKey = null;
                        } else {
                            _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
                        }
                        _item.setAppKey(_tmpAppKey);
                        final String _tmpLineName;
                        if (_cursor.isNull(_cursorIndexOfLineName)) {
                            _tmpLineName = null;
                        } else {
                            _tmpLineName = _cursor.getString(_cursorIndexOfLineName);
                        }
                        _item.setLineName(_tmpLineName);
                        final String _tmpPrice;
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                        }
                        _item.setPrice(_tmpPrice);
                        final String _tmpEndBusStation;
                        if (_cursor.isNull(_cursorIndexOfEndBusStation)) {
                            _tmpEndBusStation = null;
                        } else {
                            _tmpEndBusStation = _cursor.getString(_cursorIndexOfEndBusStation);
                        }
                        _item.setEndBusStation(_tmpEndBusStation);
                        final String _tmpStartBusStation;
                        if (_cursor.isNull(_cursorIndexOfStartBusStation)) {
                            _tmpStartBusStation = null;
                        } else {
                            _tmpStartBusStation = _cursor.getString(_cursorIndexOfStartBusStation);
                        }
                        _item.setStartBusStation(_tmpStartBusStation);
                        final String _tmpCreateTime;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmpCreateTime = null;
                        } else {
                            _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                        }
                        _item.setCreateTime(_tmpCreateTime);
                        final String _tmpUpdateTime;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmpUpdateTime = null;
                        } else {
                            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                        }
                        _item.setUpdateTime(_tmpUpdateTime);
                        final String _tmpLoginAccountId;
                        if (_cursor.isNull(_cursorIndexOfLoginAccountId)) {
                            _tmpLoginAccountId = null;
                        } else {
                            _tmpLoginAccountId = _cursor.getString(_cursorIndexOfLoginAccountId);
                        }
                        _item.setLoginAccountId(_tmpLoginAccountId);
                        final String _tmpLoginName;
                        if (_cursor.isNull(_cursorIndexOfLoginName)) {
                            _tmpLoginName = null;
                        } else {
                            _tmpLoginName = _cursor.getString(_cursorIndexOfLoginName);
                        }
                        _item.setLoginName(_tmpLoginName);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        _item.setStatus(_tmpStatus);
                        final String _tmpCollectionStation;
                        if (_cursor.isNull(_cursorIndexOfCollectionStation)) {
                            _tmpCollectionStation = null;
                        } else {
                            _tmpCollectionStation = _cursor.getString(_cursorIndexOfCollectionStation);
                        }
                        _item.setCollectionStation(_tmpCollectionStation);
                        final String _tmpCollectionStationId;
                        if (_cursor.isNull(_cursorIndexOfCollectionStationId)) {
                            _tmpCollectionStationId = null;
                        } else {
                            _tmpCollectionStationId = _cursor.getString(_cursorIndexOfCollectionStationId);
                        }
                        _item.setCollectionStationId(_tmpCollectionStationId);
                        final String _tmpLongitudeInfo;
                        if (_cursor.isNull(_cursorIndexOfLongitudeInfo)) {
                            _tmpLongitudeInfo = null;
                        } else {
                            _tmpLongitudeInfo = _cursor.getString(_cursorIndexOfLongitudeInfo);
                        }
                        _item.setLongitudeInfo(_tmpLongitudeInfo);
                        final String _tmpLatitudeInfo;
                        if (_cursor.isNull(_cursorIndexOfLatitudeInfo)) {
                            _tmpLatitudeInfo = null;
                        } else {
                            _tmpLatitudeInfo = _cursor.getString(_cursorIndexOfLatitudeInfo);
                        }
                        _item.setLatitudeInfo(_tmpLatitudeInfo);
                        final int _tmpRemind;
                        _tmpRemind = _cursor.getInt(_cursorIndexOfRemind);
                        _item.setRemind(_tmpRemind);
                        final int _tmpTopStatus;
                        _tmpTopStatus = _cursor.getInt(_cursorIndexOfTopStatus);
                        _item.setTopStatus(_tmpTopStatus);
                        final String _tmpBusiType;
                        if (_cursor.isNull(_cursorIndexOfBusiType)) {
                            _tmpBusiType = null;
                        } else {
                            _tmpBusiType = _cursor.getString(_cursorIndexOfBusiType);
                        }
                        _item.setBusiType(_tmpBusiType);
                        final String _tmpDepartureInfo;
                        if (_cursor.isNull(_cursorIndexOfDepartureInfo)) {
                            _tmpDepartureInfo = null;
                        } else {
                            _tmpDepartureInfo = _cursor.getString(_cursorIndexOfDepartureInfo);
                        }
                        _item.setDepartureInfo(_tmpDepartureInfo);
                        final Integer _tmpStopsFromCurrentStation;
                        if (_cursor.isNull(_cursorIndexOfStopsFromCurrentStation)) {
                            _tmpStopsFromCurrentStation = null;
                        } else {
                            _tmpStopsFromCurrentStation = _cursor.getInt(_cursorIndexOfStopsFromCurrentStation);
                        }
                        _item.setStopsFromCurrentStation(_tmpStopsFromCurrentStation);
                        _result.add(_item);
                    }
                    // Emitted as the Single's success value, empty included.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Release postponed until the Callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns Object because it is the Java form of a Kotlin suspend function: the Continuation
     * carries the caller's coroutine, and the return value is either the list or the marker
     * meaning the coroutine suspended.
     */
    @Override
    public Object getRemindLineList(final String lineId, final String stationId,
                                    final String appKey,
                                    Continuation<? super List<CollectedLine>> continuation) {
        // Same SQL as getRemindLine; only the delivery differs.
        final String _sql = "select * from collected_line_table where lineId = ? and collectionStationId = ? and remind = 1 and appKey = ?";
        // Pooled query for 3 arguments, released inside the Callable once the query has run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (lineId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, lineId);
        }
        _argIndex = 2;
        if (stationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stationId);
        }
        _argIndex = 3;
        if (appKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appKey);
        }
        // Signal handed to CoroutinesRoom.execute, which cancels it when the calling coroutine is
        // cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means the Callable is not run inside a transaction. CoroutinesRoom.execute runs it
        // off the caller's thread and resumes the caller with the returned list, or with the
        // exception if it throws.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CollectedLine>>() {
            @Override
            public List<CollectedLine> call() throws Exception {
                // The cursor is opened with no cancellation signal of its own.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
                    final int _cursorIndexOfRemoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteId");
                    final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
                    final int _cursorIndexOfLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "lineName");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfEndBusStation = CursorUtil.getColumnIndexOrThrow(_cursor, "endBusStation");
                    final int _cursorIndexOfStartBusStation = CursorUtil.getColumnIndexOrThrow(_cursor, "startBusStation");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    final int _cursorIndexOfLoginAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginAccountId");
                    final int _cursorIndexOfLoginName = CursorUtil.getColumnIndexOrThrow(_cursor, "loginName");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfCollectionStation = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionStation");
                    final int _cursorIndexOfCollectionStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionStationId");
                    final int _cursorIndexOfLongitudeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "longitudeInfo");
                    final int _cursorIndexOfLatitudeInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "latitudeInfo");
                    final int _cursorIndexOfRemind = CursorUtil.getColumnIndexOrThrow(_cursor, "remind");
                    final int _cursorIndexOfTopStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "topStatus");
                    final int _cursorIndexOfBusiType = CursorUtil.getColumnIndexOrThrow(_cursor, "busiType");
                    final int _cursorIndexOfDepartureInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "departureInfo");
                    final int _cursorIndexOfStopsFromCurrentStation = CursorUtil.getColumnIndexOrThrow(_cursor, "stopsFromCurrentStation");
                    // Presized from the cursor count, like the other readers.
                    final List<CollectedLine> _result = new ArrayList<CollectedLine>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CollectedLine _item;
                        _item = new CollectedLine();
                        final String _tmpLineId;
                        if (_cursor.isNull(_cursorIndexOfLineId)) {
                            _tmpLineId = null;
                        } else {
                            _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
                        }
                        _item.setLineId(_tmpLineId);
                        final int _tmpRemoteId;
                        _tmpRemoteId = _cursor.getInt(_cursorIndexOfRemoteId);
                        _item.setRemoteId(_tmpRemoteId);
                        final String _tmpAppKey;
                        if (_cursor.isNull(_cursorIndexOfAppKey)) {
                            _tmpAppKey = null;
                        } else {
                            _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
                        }
                        _item.setAppKey(_tmpAppKey);
                        final String _tmpLineName;
                        if (_cursor.isNull(_cursorIndexOfLineName)) {
                            _tmpLineName = null;
                        } else {
                            _tmpLineName = _cursor.getString(_cursorIndexOfLineName);
                        }
                        _item.setLineName(_tmpLineName);
                        final String _tmpPrice;
                        if (_cursor.isNull(_cursorIndexOfPrice)) {
                            _tmpPrice = null;
                        } else {
                            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                        }
                        _item.setPrice(_tmpPrice);
                        final String _tmpEndBusStation;
                        if (_cursor.isNull(_cursorIndexOfEndBusStation)) {
                            _tmpEndBusStation = null;
                        } else {
                            _tmpEndBusStation = _cursor.getString(_cursorIndexOfEndBusStation);
                        }
                        _item.setEndBusStation(_tmpEndBusStation);
                        final String _tmpStartBusStation;
                        if (_cursor.isNull(_cursorIndexOfStartBusStation)) {
                            _tmpStartBusStation = null;
                        } else {
                            _tmpStartBusStation = _cursor.getString(_cursorIndexOfStartBusStation);
                        }
                        _item.setStartBusStation(_tmpStartBusStation);
                        final String _tmpCreateTime;
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmpCreateTime = null;
                        } else {
                            _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
                        }
                        _item.setCreateTime(_tmpCreateTime);
                        final String _tmpUpdateTime;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmpUpdateTime = null;
                        } else {
                            _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
                        }
                        _item.setUpdateTime(_tmpUpdateTime);
                        final String _tmpLoginAccountId;
                        if (_cursor.isNull(_cursorIndexOfLoginAccountId)) {
                            _tmpLoginAccountId = null;
                        } else {
                            _tmpLoginAccountId = _cursor.getString(_cursorIndexOfLoginAccountId);
                        }
                        _item.setLoginAccountId(_tmpLoginAccountId);
                        final String _tmpLoginName;
                        if (_cursor.isNull(_cursorIndexOfLoginName)) {
                            _tmpLoginName = null;
                        } else {
                            _tmpLoginName = _cursor.getString(_cursorIndexOfLoginName);
                        }
                        _item.setLoginName(_tmpLoginName);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        _item.setStatus(_tmpStatus);
                        final String _tmpCollectionStation;
                        if (_cursor.isNull(_cursorIndexOfCollectionStation)) {
                            _tmpCollectionStation = null;
                        } else {
                            _tmpCollectionStation = _cursor.getString(_cursorIndexOfCollectionStation);
                        }
                        _item.setCollectionStation(_tmpCollectionStation);
                        final String _tmpCollectionStationId;
                        if (_cursor.isNull(_cursorIndexOfCollectionStationId)) {
                            _tmpCollectionStationId = null;
                        } else {
                            _tmpCollectionStationId = _cursor.getString(_cursorIndexOfCollectionStationId);
                        }
                        _item.setCollectionStationId(_tmpCollectionStationId);
                        final String _tmpLongitudeInfo;
                        if (_cursor.isNull(_cursorIndexOfLongitudeInfo)) {
                            _tmpLongitudeInfo = null;
                        } else {
                            _tmpLongitudeInfo = _cursor.getString(_cursorIndexOfLongitudeInfo);
                        }
                        _item.setLongitudeInfo(_tmpLongitudeInfo);
                        final String _tmpLatitudeInfo;
                        if (_cursor.isNull(_cursorIndexOfLatitudeInfo)) {
                            _tmpLatitudeInfo = null;
                        } else {
                            _tmpLatitudeInfo = _cursor.getString(_cursorIndexOfLatitudeInfo);
                        }
                        _item.setLatitudeInfo(_tmpLatitudeInfo);
                        final int _tmpRemind;
                        _tmpRemind = _cursor.getInt(_cursorIndexOfRemind);
                        _item.setRemind(_tmpRemind);
                        final int _tmpTopStatus;
                        _tmpTopStatus = _cursor.getInt(_cursorIndexOfTopStatus);
                        _item.setTopStatus(_tmpTopStatus);
                        final String _tmpBusiType;
                        if (_cursor.isNull(_cursorIndexOfBusiType)) {
                            _tmpBusiType = null;
                        } else {
                            _tmpBusiType = _cursor.getString(_cursorIndexOfBusiType);
                        }
                        _item.setBusiType(_tmpBusiType);
                        final String _tmpDepartureInfo;
                        if (_cursor.isNull(_cursorIndexOfDepartureInfo)) {
                            _tmpDepartureInfo = null;
                        } else {
                            _tmpDepartureInfo = _cursor.getString(_cursorIndexOfDepartureInfo);
                        }
                        _item.setDepartureInfo(_tmpDepartureInfo);
                        final Integer _tmpStopsFromCurrentStation;
                        if (_cursor.isNull(_cursorIndexOfStopsFromCurrentStation)) {
                            _tmpStopsFromCurrentStation = null;
                        } else {
                            _tmpStopsFromCurrentStation = _cursor.getInt(_cursorIndexOfStopsFromCurrentStation);
                        }
                        _item.setStopsFromCurrentStation(_tmpStopsFromCurrentStation);
                        _result.add(_item);
                    }
                    // Resumes the suspended caller with this list, empty when nothing matches.
                    return _result;
                } finally {
                    // Cursor closed on every path, normal return or exception.
                    _cursor.close();
                    // Unlike the Rx and LiveData variants, the query object is released right
                    // after its one run, since this Callable executes once per call.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Lists the type converters this DAO needs; the list is empty because every field maps
     * straight to a String or integer column.
     */
    public static List<Class<?>> getRequiredConverters() {
        // An immutable empty list; nothing is expected to be added to it.
        return Collections.emptyList();
    }
}
