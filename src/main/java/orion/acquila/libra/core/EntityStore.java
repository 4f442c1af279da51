package orion.acquila.libra.core;

import android.content.Context;

import com.google.gson.Gson;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

// TaskOwner's storage: turns the SDK's models into the byte columns of their Room entities and back (text as UTF-8,
// numbers big-endian, the settings as JSON).
public class EntityStore {
    public EntityStore(Context context) {
    }

    public byte[] toBytes(String p0) {
        return p0 == null ? null : p0.getBytes(StandardCharsets.UTF_8);
    }

    public byte[] toBytesFromLong(long p0) {
        return ByteBuffer.allocate(8).putLong(p0).array();
    }

    private static String text(byte[] data) {
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    private static long number(byte[] data) {
        return data == null || data.length < 8 ? 0L : ByteBuffer.wrap(data).getLong();
    }

    private static byte[] intBytes(Integer value) {
        return value == null ? null : ByteBuffer.allocate(4).putInt(value).array();
    }

    private static Integer intValue(byte[] data) {
        return data == null || data.length < 4 ? null : ByteBuffer.wrap(data).getInt();
    }

    public CachedData toParamsEntity(DataBlock block) {
        if (block == null) return null;
        CachedData entity = new CachedData();
        entity.setData(toBytesFromLong(block.getCounter()));
        entity.setKey(block.getKeyBytes());
        entity.setIv(block.getIvBytes());
        entity.setMac(toBytesFromLong(block.getOffset()));
        entity.setHash(toBytesFromLong(block.getLength()));
        return entity;
    }

    public DataBlock fromParamsEntity(CachedData entity) {
        if (entity == null) return null;
        DataBlock block = new DataBlock();
        block.setCounter(number(entity.getData()));
        block.setKeyBytes(entity.getKey());
        block.setIvBytes(entity.getIv());
        block.setOffset(number(entity.getMac()));
        block.setLength(number(entity.getHash()));
        return block;
    }

    public RecordEntity toRecordEntity(LoginData loginData) {
        if (loginData == null) return null;
        RecordEntity entity = new RecordEntity();
        entity.setData(toBytes(loginData.getText()));
        return entity;
    }

    public LoginData toRecordData(RecordEntity entity) {
        if (entity == null) return null;
        LoginData loginData = new LoginData();
        loginData.setText(text(entity.getData()));
        return loginData;
    }

    public ConfigEntity toConfigEntity(TextHolder holder) {
        if (holder == null || holder.getText() == null) return null;
        ConfigEntity entity = new ConfigEntity();
        entity.setData(toBytes(holder.getText()));
        return entity;
    }

    public TextHolder fromConfigEntity(ConfigEntity entity) {
        if (entity == null) return null;
        TextHolder holder = new TextHolder();
        holder.setText(text(entity.getData()));
        return holder;
    }

    public SettingsEntity toSettingsEntity(SessionParams settings) {
        if (settings == null) return null;
        SettingsEntity entity = new SettingsEntity();
        entity.setData(toBytes(new Gson().toJson(settings)));
        entity.setEnabled(true);
        return entity;
    }

    public SessionParams toSettings(SettingsEntity entity) {
        if (entity == null || entity.getData() == null) return null;
        return new Gson().fromJson(text(entity.getData()), SessionParams.class);
    }

    public SignedRecord toSignedRecordFromData(SignedData data) {
        SignedRecord record = new SignedRecord();
        record.setNonce(data.getNonce());
        record.setDigest(data.getDigest());
        record.setCardData(data.getCardData());
        record.setSignature(data.getSignature());
        record.setPublicKey(data.getPublicKey());
        return record;
    }

    public SignedData toSignedRecord(SignedRecord record) {
        if (record == null) return null;
        SignedData data = new SignedData();
        data.setNonce(record.getNonce());
        data.setDigest(record.getDigest());
        data.setCardData(record.getCardData());
        data.setSignature(record.getSignature());
        data.setPublicKey(record.getPublicKey());
        return data;
    }

    public CardRecord toCardRecordFromSession(SessionData session) {
        CardRecord record = new CardRecord();
        if (session == null) return record;
        record.setOnline(session.isActive());
        record.setSigned(session.isApproved());
        record.setEncrypted(session.isCancelled());
        record.setSequence(session.getRetryCount());
        record.setPan(toBytes(session.getLabel()));
        record.setTrack1(toBytes(session.getSessionKey()));
        record.setTrack2(toBytes(session.getToken()));
        record.setCryptogram(toBytesFromLong(session.getTimestamp()));
        record.setIcc(session.getPayload());
        record.setTags(session.getCardInfo() == null ? null : toBytes(session.getCardInfo().name()));
        return record;
    }

    public SessionData toSessionData(CardRecord record) {
        if (record == null) return null;
        SessionData session = new SessionData();
        session.setActive(record.getOnline());
        session.setApproved(record.getSigned());
        session.setCancelled(record.getEncrypted());
        session.setRetryCount(record.getSequence());
        session.setLabel(text(record.getPan()));
        session.setSessionKey(text(record.getTrack1()));
        session.setToken(text(record.getTrack2()));
        session.setTimestamp(number(record.getCryptogram()));
        session.setPayload(record.getIcc());
        session.setCardInfo(record.getTags() == null ? null : TransactionMode.valueOf(text(record.getTags())));
        return session;
    }

    public SecureAppProfile toSecureAppProfile(AppProfileEntity entity) {
        SecureAppProfile profile = new SecureAppProfile();
        profile.profileId = entity.getProfileId();
        profile.setCertificate(toBytes(entity.getReceiptOptions()));
        profile.setSessionKey(toBytes(entity.getTipOptions()));
        profile.setEncryptedPin(toBytes(entity.getMenuOptions()));
        profile.setChecksum(toBytes(entity.getApp2AppConfigurations()));
        profile.setSalt(intBytes(entity.getSequence()));
        profile.setHmac(intBytes(entity.getMaxRetries()));
        return profile;
    }

    public AppProfileEntity convert(SecureAppProfile profile) {
        if (profile == null) return null;
        AppProfileEntity entity = new AppProfileEntity();
        entity.setProfileId(profile.profileId);
        entity.setReceiptOptions(text(profile.getCertificate()));
        entity.setTipOptions(text(profile.getSessionKey()));
        entity.setMenuOptions(text(profile.getEncryptedPin()));
        entity.setApp2AppConfigurations(text(profile.getChecksum()));
        entity.setSequenceObject(intValue(profile.getSalt()));
        entity.setMaxRetriesObject(intValue(profile.getHmac()));
        return entity;
    }
}
