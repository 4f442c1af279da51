package orion.acquila.libra.core;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelriren.pelnelin.model.entity.TerminalCurrency;

// Room insertion adapter for TerminalCurrency rows (the columns in the order CardDaoImpl reads them).
class TerminalCurrencyInsertionAdapter extends EntityInsertionAdapter<TerminalCurrency> {
    final CardDaoImpl dao;

    TerminalCurrencyInsertionAdapter(CardDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @NonNull
    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `TerminalCurrency` (`subTerminalId`,`currencyCode`) VALUES (?,?)";
    }

    @Override
    protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull TerminalCurrency entity) {
        if (entity.getSubTerminalId() == null) statement.bindNull(1); else statement.bindString(1, entity.getSubTerminalId());
        if (entity.getCurrencyCode() == null) statement.bindNull(2); else statement.bindString(2, entity.getCurrencyCode());
    }
}
