// Hand-written in place of protoc's Java-lite output (protoc can't run in this offline build): the
// members the app calls, stored in the protobuf wire format.
package eu.sydania.lite.common.data.domain;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class UserDetails extends StoredMessage {
    private static final UserDetails DEFAULT_INSTANCE = new UserDetails();

    private String userId_ = "";
    private String userName_ = "";
    private String email_ = "";
    private String shortId_ = "";
    private String businessId_ = "";
    private String businessName_ = "";
    private String businessTradeName_ = "";
    private String businessAddress_ = "";
    private String twoLetterCountryCode_ = "";
    private String vatNumber_ = "";
    private String businessRegistrationNumber_ = "";
    private String mcc_ = "";
    private String terminalId_ = "";
    private String merchantId_ = "";
    private double businessDefaultVat_ = 0D;
    private int accountType_;
    private int businessStatus_;
    private String resellerName_ = "";
    private int role_;
    private String adminCode_ = "";
    private boolean ataRawTransactionId_ = false;
    private int tipsType_;
    private boolean forceShowResultScreen_ = false;
    private boolean optionalTipping_ = false;
    private boolean enableTipsInPerson_ = false;
    private String logoUrl_ = "";
    private String softwareVendorName_ = "";
    private boolean depositEnabled_ = false;
    private boolean hasCatalog_ = false;
    private List<SelectionTag> transactionTagList_ = Collections.emptyList();
    private List<DeviceDetails> devices_ = Collections.emptyList();
    private TipSettings tipSettings_;
    private SaleSettings saleSettings_;
    private EndOfShiftSettings endOfShiftSettings_;
    private ReviewSettings reviewSettings_;
    private PosRt posRt_;
    private BrandingSettings brandingSettings_;
    private ReceiptSettings receiptSettings_;
    private String cartNote_ = null;

    private UserDetails() {
    }

    public String getCartNote() {
        return cartNote_;
    }

    public String getUserId() {
        return userId_;
    }

    public String getUserName() {
        return userName_;
    }

    public String getEmail() {
        return email_;
    }

    public String getShortId() {
        return shortId_;
    }

    public String getBusinessId() {
        return businessId_;
    }

    public String getBusinessName() {
        return businessName_;
    }

    public String getBusinessTradeName() {
        return businessTradeName_;
    }

    public String getBusinessAddress() {
        return businessAddress_;
    }

    public String getTwoLetterCountryCode() {
        return twoLetterCountryCode_;
    }

    public String getVatNumber() {
        return vatNumber_;
    }

    public String getBusinessRegistrationNumber() {
        return businessRegistrationNumber_;
    }

    public String getMcc() {
        return mcc_;
    }

    /** The payment terminal of the business (the processor's terminal id). */
    public String getTerminalId() {
        return terminalId_;
    }

    /** The business's merchant id at the processor. */
    public String getMerchantId() {
        return merchantId_;
    }

    public double getBusinessDefaultVat() {
        return businessDefaultVat_;
    }

    public int getAccountTypeValue() {
        return accountType_;
    }

    public AccountType getAccountType() {
        AccountType result = AccountType.forNumber(accountType_);
        return result == null ? AccountType.UNRECOGNIZED : result;
    }

    public int getBusinessStatusValue() {
        return businessStatus_;
    }

    public BusinessStatus getBusinessStatus() {
        BusinessStatus result = BusinessStatus.forNumber(businessStatus_);
        return result == null ? BusinessStatus.UNRECOGNIZED : result;
    }

    public String getResellerName() {
        return resellerName_;
    }

    public int getRoleValue() {
        return role_;
    }

    public Role getRole() {
        Role result = Role.forNumber(role_);
        return result == null ? Role.UNRECOGNIZED : result;
    }

    public String getAdminCode() {
        return adminCode_;
    }

    public boolean getAtaRawTransactionId() {
        return ataRawTransactionId_;
    }

    public int getTipsTypeValue() {
        return tipsType_;
    }

    public TipsType getTipsType() {
        TipsType result = TipsType.forNumber(tipsType_);
        return result == null ? TipsType.UNRECOGNIZED : result;
    }

    public boolean getForceShowResultScreen() {
        return forceShowResultScreen_;
    }

    public boolean getOptionalTipping() {
        return optionalTipping_;
    }

    public boolean getEnableTipsInPerson() {
        return enableTipsInPerson_;
    }

    public String getLogoUrl() {
        return logoUrl_;
    }

    public String getSoftwareVendorName() {
        return softwareVendorName_;
    }

    public boolean getDepositEnabled() {
        return depositEnabled_;
    }

    public boolean getHasCatalog() {
        return hasCatalog_;
    }

    public List<SelectionTag> getTransactionTagListList() {
        return transactionTagList_;
    }

    public int getTransactionTagListCount() {
        return transactionTagList_.size();
    }

    public SelectionTag getTransactionTagList(int index) {
        return transactionTagList_.get(index);
    }

    public List<DeviceDetails> getDevicesList() {
        return devices_;
    }

    public int getDevicesCount() {
        return devices_.size();
    }

    public DeviceDetails getDevices(int index) {
        return devices_.get(index);
    }

    public TipSettings getTipSettings() {
        return tipSettings_ == null ? TipSettings.getDefaultInstance() : tipSettings_;
    }

    /** The business's POS-RT settings (its fiscalization), or the empty defaults. */
    public PosRt getPosRt() {
        return posRt_ == null ? PosRt.getDefaultInstance() : posRt_;
    }

    public boolean hasTipSettings() {
        return tipSettings_ != null;
    }

    public SaleSettings getSaleSettings() {
        return saleSettings_ == null ? SaleSettings.getDefaultInstance() : saleSettings_;
    }

    public boolean hasSaleSettings() {
        return saleSettings_ != null;
    }

    public EndOfShiftSettings getEndOfShiftSettings() {
        return endOfShiftSettings_ == null ? EndOfShiftSettings.getDefaultInstance() : endOfShiftSettings_;
    }

    public boolean hasEndOfShiftSettings() {
        return endOfShiftSettings_ != null;
    }

    public ReviewSettings getReviewSettings() {
        return reviewSettings_ == null ? ReviewSettings.getDefaultInstance() : reviewSettings_;
    }

    public BrandingSettings getBrandingSettings() {
        return brandingSettings_ == null ? BrandingSettings.getDefaultInstance() : brandingSettings_;
    }

    public boolean hasBrandingSettings() {
        return brandingSettings_ != null;
    }

    public ReceiptSettings getReceiptSettings() {
        return receiptSettings_ == null ? ReceiptSettings.getDefaultInstance() : receiptSettings_;
    }

    public boolean hasReceiptSettings() {
        return receiptSettings_ != null;
    }

    public static UserDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder(DEFAULT_INSTANCE);
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    @Override
    public void writeTo(CodedOutputStream out) throws IOException {
        if (!userId_.isEmpty()) out.writeString(1, userId_);
        if (!userName_.isEmpty()) out.writeString(2, userName_);
        if (!email_.isEmpty()) out.writeString(3, email_);
        if (!shortId_.isEmpty()) out.writeString(4, shortId_);
        if (!businessId_.isEmpty()) out.writeString(5, businessId_);
        if (!businessName_.isEmpty()) out.writeString(6, businessName_);
        if (!businessTradeName_.isEmpty()) out.writeString(7, businessTradeName_);
        if (!businessAddress_.isEmpty()) out.writeString(8, businessAddress_);
        if (!twoLetterCountryCode_.isEmpty()) out.writeString(9, twoLetterCountryCode_);
        if (!vatNumber_.isEmpty()) out.writeString(10, vatNumber_);
        if (!businessRegistrationNumber_.isEmpty()) out.writeString(11, businessRegistrationNumber_);
        if (!mcc_.isEmpty()) out.writeString(12, mcc_);
        if (businessDefaultVat_ != 0D) out.writeDouble(13, businessDefaultVat_);
        if (accountType_ != 0) out.writeEnum(14, accountType_);
        if (businessStatus_ != 0) out.writeEnum(15, businessStatus_);
        if (!resellerName_.isEmpty()) out.writeString(16, resellerName_);
        if (role_ != 0) out.writeEnum(17, role_);
        if (!adminCode_.isEmpty()) out.writeString(18, adminCode_);
        if (ataRawTransactionId_ != false) out.writeBool(19, ataRawTransactionId_);
        if (tipsType_ != 0) out.writeEnum(20, tipsType_);
        if (forceShowResultScreen_ != false) out.writeBool(21, forceShowResultScreen_);
        if (optionalTipping_ != false) out.writeBool(22, optionalTipping_);
        if (enableTipsInPerson_ != false) out.writeBool(23, enableTipsInPerson_);
        if (!logoUrl_.isEmpty()) out.writeString(24, logoUrl_);
        if (!softwareVendorName_.isEmpty()) out.writeString(25, softwareVendorName_);
        if (depositEnabled_ != false) out.writeBool(26, depositEnabled_);
        if (hasCatalog_ != false) out.writeBool(27, hasCatalog_);
        for (SelectionTag item : transactionTagList_) out.writeByteArray(28, item.toByteArray());
        for (DeviceDetails item : devices_) out.writeByteArray(29, item.toByteArray());
        if (tipSettings_ != null) out.writeByteArray(30, tipSettings_.toByteArray());
        if (saleSettings_ != null) out.writeByteArray(31, saleSettings_.toByteArray());
        if (endOfShiftSettings_ != null) out.writeByteArray(32, endOfShiftSettings_.toByteArray());
        if (brandingSettings_ != null) out.writeByteArray(33, brandingSettings_.toByteArray());
        if (receiptSettings_ != null) out.writeByteArray(34, receiptSettings_.toByteArray());
        if (!terminalId_.isEmpty()) out.writeString(35, terminalId_);
        if (!merchantId_.isEmpty()) out.writeString(36, merchantId_);
        if (reviewSettings_ != null) out.writeByteArray(37, reviewSettings_.toByteArray());
        if (posRt_ != null) out.writeByteArray(38, posRt_.toByteArray());
        out.flush();
    }

    public static UserDetails parseFrom(CodedInputStream in) throws IOException {
        Builder builder = newBuilder();
        while (true) {
            int tag = in.readTag();
            switch (tag) {
                case 0:
                    return builder.build();
                case 10:
                    builder.userId_ = in.readStringRequireUtf8();
                    break;
                case 18:
                    builder.userName_ = in.readStringRequireUtf8();
                    break;
                case 26:
                    builder.email_ = in.readStringRequireUtf8();
                    break;
                case 34:
                    builder.shortId_ = in.readStringRequireUtf8();
                    break;
                case 42:
                    builder.businessId_ = in.readStringRequireUtf8();
                    break;
                case 50:
                    builder.businessName_ = in.readStringRequireUtf8();
                    break;
                case 58:
                    builder.businessTradeName_ = in.readStringRequireUtf8();
                    break;
                case 66:
                    builder.businessAddress_ = in.readStringRequireUtf8();
                    break;
                case 74:
                    builder.twoLetterCountryCode_ = in.readStringRequireUtf8();
                    break;
                case 82:
                    builder.vatNumber_ = in.readStringRequireUtf8();
                    break;
                case 90:
                    builder.businessRegistrationNumber_ = in.readStringRequireUtf8();
                    break;
                case 98:
                    builder.mcc_ = in.readStringRequireUtf8();
                    break;
                case 105:
                    builder.businessDefaultVat_ = in.readDouble();
                    break;
                case 112:
                    builder.accountType_ = in.readEnum();
                    break;
                case 120:
                    builder.businessStatus_ = in.readEnum();
                    break;
                case 130:
                    builder.resellerName_ = in.readStringRequireUtf8();
                    break;
                case 136:
                    builder.role_ = in.readEnum();
                    break;
                case 146:
                    builder.adminCode_ = in.readStringRequireUtf8();
                    break;
                case 152:
                    builder.ataRawTransactionId_ = in.readBool();
                    break;
                case 160:
                    builder.tipsType_ = in.readEnum();
                    break;
                case 168:
                    builder.forceShowResultScreen_ = in.readBool();
                    break;
                case 176:
                    builder.optionalTipping_ = in.readBool();
                    break;
                case 184:
                    builder.enableTipsInPerson_ = in.readBool();
                    break;
                case 194:
                    builder.logoUrl_ = in.readStringRequireUtf8();
                    break;
                case 202:
                    builder.softwareVendorName_ = in.readStringRequireUtf8();
                    break;
                case 208:
                    builder.depositEnabled_ = in.readBool();
                    break;
                case 216:
                    builder.hasCatalog_ = in.readBool();
                    break;
                case 226:
                    builder.addTransactionTagList(SelectionTag.parseFrom(in.readByteArray()));
                    break;
                case 234:
                    builder.addDevices(DeviceDetails.parseFrom(in.readByteArray()));
                    break;
                case 242:
                    builder.tipSettings_ = TipSettings.parseFrom(in.readByteArray());
                    break;
                case 250:
                    builder.saleSettings_ = SaleSettings.parseFrom(in.readByteArray());
                    break;
                case 258:
                    builder.endOfShiftSettings_ = EndOfShiftSettings.parseFrom(in.readByteArray());
                    break;
                case 266:
                    builder.brandingSettings_ = BrandingSettings.parseFrom(in.readByteArray());
                    break;
                case 274:
                    builder.receiptSettings_ = ReceiptSettings.parseFrom(in.readByteArray());
                    break;
                case 282:
                    builder.terminalId_ = in.readStringRequireUtf8();
                    break;
                case 290:
                    builder.merchantId_ = in.readStringRequireUtf8();
                    break;
                case 298:
                    builder.reviewSettings_ = ReviewSettings.parseFrom(in.readByteArray());
                    break;
                case 306:
                    builder.posRt_ = PosRt.parseFrom(in.readByteArray());
                    break;
                default:
                    if (!in.skipField(tag)) return builder.build();
            }
        }
    }

    public static UserDetails parseFrom(InputStream input) throws IOException {
        return parseFrom(CodedInputStream.newInstance(input));
    }

    public static UserDetails parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parse(data, UserDetails::parseFrom);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof UserDetails)) return false;
        UserDetails other = (UserDetails) obj;
        return Objects.equals(userId_, other.userId_)
            && Objects.equals(userName_, other.userName_)
            && Objects.equals(email_, other.email_)
            && Objects.equals(shortId_, other.shortId_)
            && Objects.equals(businessId_, other.businessId_)
            && Objects.equals(businessName_, other.businessName_)
            && Objects.equals(businessTradeName_, other.businessTradeName_)
            && Objects.equals(businessAddress_, other.businessAddress_)
            && Objects.equals(twoLetterCountryCode_, other.twoLetterCountryCode_)
            && Objects.equals(vatNumber_, other.vatNumber_)
            && Objects.equals(businessRegistrationNumber_, other.businessRegistrationNumber_)
            && Objects.equals(mcc_, other.mcc_)
            && Objects.equals(terminalId_, other.terminalId_)
            && Objects.equals(merchantId_, other.merchantId_)
            && accountType_ == other.accountType_
            && businessStatus_ == other.businessStatus_
            && Objects.equals(resellerName_, other.resellerName_)
            && role_ == other.role_
            && Objects.equals(adminCode_, other.adminCode_)
            && ataRawTransactionId_ == other.ataRawTransactionId_
            && tipsType_ == other.tipsType_
            && forceShowResultScreen_ == other.forceShowResultScreen_
            && optionalTipping_ == other.optionalTipping_
            && enableTipsInPerson_ == other.enableTipsInPerson_
            && Objects.equals(logoUrl_, other.logoUrl_)
            && Objects.equals(softwareVendorName_, other.softwareVendorName_)
            && depositEnabled_ == other.depositEnabled_
            && hasCatalog_ == other.hasCatalog_
            && Objects.equals(transactionTagList_, other.transactionTagList_)
            && Objects.equals(devices_, other.devices_)
            && Objects.equals(tipSettings_, other.tipSettings_)
            && Objects.equals(saleSettings_, other.saleSettings_)
            && Objects.equals(endOfShiftSettings_, other.endOfShiftSettings_)
            && Objects.equals(reviewSettings_, other.reviewSettings_)
            && Objects.equals(posRt_, other.posRt_)
            && Objects.equals(brandingSettings_, other.brandingSettings_)
            && Objects.equals(receiptSettings_, other.receiptSettings_)
            && Double.compare(businessDefaultVat_, other.businessDefaultVat_) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId_, userName_, email_, shortId_, businessId_, businessName_, businessTradeName_, businessAddress_, twoLetterCountryCode_, vatNumber_, businessRegistrationNumber_, mcc_, businessDefaultVat_, accountType_, businessStatus_, resellerName_, role_, adminCode_, ataRawTransactionId_, tipsType_, forceShowResultScreen_, optionalTipping_, enableTipsInPerson_, logoUrl_, softwareVendorName_, depositEnabled_, hasCatalog_, transactionTagList_, devices_, tipSettings_, saleSettings_, endOfShiftSettings_, brandingSettings_, receiptSettings_, terminalId_, merchantId_, reviewSettings_, posRt_);
    }

    public static final class Builder {
        private String userId_;
        private String userName_;
        private String email_;
        private String shortId_;
        private String businessId_;
        private String businessName_;
        private String businessTradeName_;
        private String businessAddress_;
        private String twoLetterCountryCode_;
        private String vatNumber_;
        private String businessRegistrationNumber_;
        private String mcc_;
        private String terminalId_;
        private String merchantId_;
        private double businessDefaultVat_;
        private int accountType_;
        private int businessStatus_;
        private String resellerName_;
        private int role_;
        private String adminCode_;
        private boolean ataRawTransactionId_;
        private int tipsType_;
        private boolean forceShowResultScreen_;
        private boolean optionalTipping_;
        private boolean enableTipsInPerson_;
        private String logoUrl_;
        private String softwareVendorName_;
        private boolean depositEnabled_;
        private boolean hasCatalog_;
        private List<SelectionTag> transactionTagList_;
        private List<DeviceDetails> devices_;
        private TipSettings tipSettings_;
        private SaleSettings saleSettings_;
        private EndOfShiftSettings endOfShiftSettings_;
        private ReviewSettings reviewSettings_;
        private PosRt posRt_;
        private BrandingSettings brandingSettings_;
        private ReceiptSettings receiptSettings_;

        private Builder(UserDetails from) {
            userId_ = from.userId_;
            userName_ = from.userName_;
            email_ = from.email_;
            shortId_ = from.shortId_;
            businessId_ = from.businessId_;
            businessName_ = from.businessName_;
            businessTradeName_ = from.businessTradeName_;
            businessAddress_ = from.businessAddress_;
            twoLetterCountryCode_ = from.twoLetterCountryCode_;
            vatNumber_ = from.vatNumber_;
            businessRegistrationNumber_ = from.businessRegistrationNumber_;
            mcc_ = from.mcc_;
            terminalId_ = from.terminalId_;
            merchantId_ = from.merchantId_;
            businessDefaultVat_ = from.businessDefaultVat_;
            accountType_ = from.accountType_;
            businessStatus_ = from.businessStatus_;
            resellerName_ = from.resellerName_;
            role_ = from.role_;
            adminCode_ = from.adminCode_;
            ataRawTransactionId_ = from.ataRawTransactionId_;
            tipsType_ = from.tipsType_;
            forceShowResultScreen_ = from.forceShowResultScreen_;
            optionalTipping_ = from.optionalTipping_;
            enableTipsInPerson_ = from.enableTipsInPerson_;
            logoUrl_ = from.logoUrl_;
            softwareVendorName_ = from.softwareVendorName_;
            depositEnabled_ = from.depositEnabled_;
            hasCatalog_ = from.hasCatalog_;
            transactionTagList_ = new ArrayList<>(from.transactionTagList_);
            devices_ = new ArrayList<>(from.devices_);
            tipSettings_ = from.tipSettings_;
            saleSettings_ = from.saleSettings_;
            endOfShiftSettings_ = from.endOfShiftSettings_;
            reviewSettings_ = from.reviewSettings_;
            posRt_ = from.posRt_;
            brandingSettings_ = from.brandingSettings_;
            receiptSettings_ = from.receiptSettings_;
        }

        public Builder clear() {
            return new Builder(DEFAULT_INSTANCE).copyInto(this);
        }

        private Builder copyInto(Builder target) {
            target.userId_ = userId_;
            target.userName_ = userName_;
            target.email_ = email_;
            target.shortId_ = shortId_;
            target.businessId_ = businessId_;
            target.businessName_ = businessName_;
            target.businessTradeName_ = businessTradeName_;
            target.businessAddress_ = businessAddress_;
            target.twoLetterCountryCode_ = twoLetterCountryCode_;
            target.vatNumber_ = vatNumber_;
            target.businessRegistrationNumber_ = businessRegistrationNumber_;
            target.mcc_ = mcc_;
            target.terminalId_ = terminalId_;
            target.merchantId_ = merchantId_;
            target.businessDefaultVat_ = businessDefaultVat_;
            target.accountType_ = accountType_;
            target.businessStatus_ = businessStatus_;
            target.resellerName_ = resellerName_;
            target.role_ = role_;
            target.adminCode_ = adminCode_;
            target.ataRawTransactionId_ = ataRawTransactionId_;
            target.tipsType_ = tipsType_;
            target.forceShowResultScreen_ = forceShowResultScreen_;
            target.optionalTipping_ = optionalTipping_;
            target.enableTipsInPerson_ = enableTipsInPerson_;
            target.logoUrl_ = logoUrl_;
            target.softwareVendorName_ = softwareVendorName_;
            target.depositEnabled_ = depositEnabled_;
            target.hasCatalog_ = hasCatalog_;
            target.transactionTagList_ = transactionTagList_;
            target.devices_ = devices_;
            target.tipSettings_ = tipSettings_;
            target.saleSettings_ = saleSettings_;
            target.endOfShiftSettings_ = endOfShiftSettings_;
            target.reviewSettings_ = reviewSettings_;
            target.posRt_ = posRt_;
            target.brandingSettings_ = brandingSettings_;
            target.receiptSettings_ = receiptSettings_;
            return target;
        }

        public String getUserId() {
            return userId_;
        }

        public Builder setUserId(String value) {
            Objects.requireNonNull(value);
            userId_ = value;
            return this;
        }

        public Builder clearUserId() {
            userId_ = "";
            return this;
        }

        public String getUserName() {
            return userName_;
        }

        public Builder setUserName(String value) {
            Objects.requireNonNull(value);
            userName_ = value;
            return this;
        }

        public Builder clearUserName() {
            userName_ = "";
            return this;
        }

        public String getEmail() {
            return email_;
        }

        public Builder setEmail(String value) {
            Objects.requireNonNull(value);
            email_ = value;
            return this;
        }

        public Builder clearEmail() {
            email_ = "";
            return this;
        }

        public String getShortId() {
            return shortId_;
        }

        public Builder setShortId(String value) {
            Objects.requireNonNull(value);
            shortId_ = value;
            return this;
        }

        public Builder clearShortId() {
            shortId_ = "";
            return this;
        }

        public String getBusinessId() {
            return businessId_;
        }

        public Builder setBusinessId(String value) {
            Objects.requireNonNull(value);
            businessId_ = value;
            return this;
        }

        public Builder clearBusinessId() {
            businessId_ = "";
            return this;
        }

        public String getBusinessName() {
            return businessName_;
        }

        public Builder setBusinessName(String value) {
            Objects.requireNonNull(value);
            businessName_ = value;
            return this;
        }

        public Builder clearBusinessName() {
            businessName_ = "";
            return this;
        }

        public String getBusinessTradeName() {
            return businessTradeName_;
        }

        public Builder setBusinessTradeName(String value) {
            Objects.requireNonNull(value);
            businessTradeName_ = value;
            return this;
        }

        public Builder clearBusinessTradeName() {
            businessTradeName_ = "";
            return this;
        }

        public String getBusinessAddress() {
            return businessAddress_;
        }

        public Builder setBusinessAddress(String value) {
            Objects.requireNonNull(value);
            businessAddress_ = value;
            return this;
        }

        public Builder clearBusinessAddress() {
            businessAddress_ = "";
            return this;
        }

        public String getTwoLetterCountryCode() {
            return twoLetterCountryCode_;
        }

        public Builder setTwoLetterCountryCode(String value) {
            Objects.requireNonNull(value);
            twoLetterCountryCode_ = value;
            return this;
        }

        public Builder clearTwoLetterCountryCode() {
            twoLetterCountryCode_ = "";
            return this;
        }

        public String getVatNumber() {
            return vatNumber_;
        }

        public Builder setVatNumber(String value) {
            Objects.requireNonNull(value);
            vatNumber_ = value;
            return this;
        }

        public Builder clearVatNumber() {
            vatNumber_ = "";
            return this;
        }

        public String getBusinessRegistrationNumber() {
            return businessRegistrationNumber_;
        }

        public Builder setBusinessRegistrationNumber(String value) {
            Objects.requireNonNull(value);
            businessRegistrationNumber_ = value;
            return this;
        }

        public Builder clearBusinessRegistrationNumber() {
            businessRegistrationNumber_ = "";
            return this;
        }

        public String getMcc() {
            return mcc_;
        }

        public Builder setMcc(String value) {
            Objects.requireNonNull(value);
            mcc_ = value;
            return this;
        }

        public Builder clearMcc() {
            mcc_ = "";
            return this;
        }

        public Builder setTerminalId(String value) {
            Objects.requireNonNull(value);
            terminalId_ = value;
            return this;
        }

        public Builder setMerchantId(String value) {
            Objects.requireNonNull(value);
            merchantId_ = value;
            return this;
        }

        public double getBusinessDefaultVat() {
            return businessDefaultVat_;
        }

        public Builder setBusinessDefaultVat(double value) {
            businessDefaultVat_ = value;
            return this;
        }

        public Builder clearBusinessDefaultVat() {
            businessDefaultVat_ = 0D;
            return this;
        }

        public AccountType getAccountType() {
            AccountType result = AccountType.forNumber(accountType_);
            return result == null ? AccountType.UNRECOGNIZED : result;
        }

        public Builder setAccountType(AccountType value) {
            accountType_ = value.getNumber();
            return this;
        }

        public Builder setAccountTypeValue(int value) {
            accountType_ = value;
            return this;
        }

        public Builder clearAccountType() {
            accountType_ = 0;
            return this;
        }

        public BusinessStatus getBusinessStatus() {
            BusinessStatus result = BusinessStatus.forNumber(businessStatus_);
            return result == null ? BusinessStatus.UNRECOGNIZED : result;
        }

        public Builder setBusinessStatus(BusinessStatus value) {
            businessStatus_ = value.getNumber();
            return this;
        }

        public Builder setBusinessStatusValue(int value) {
            businessStatus_ = value;
            return this;
        }

        public Builder clearBusinessStatus() {
            businessStatus_ = 0;
            return this;
        }

        public String getResellerName() {
            return resellerName_;
        }

        public Builder setResellerName(String value) {
            Objects.requireNonNull(value);
            resellerName_ = value;
            return this;
        }

        public Builder clearResellerName() {
            resellerName_ = "";
            return this;
        }

        public Role getRole() {
            Role result = Role.forNumber(role_);
            return result == null ? Role.UNRECOGNIZED : result;
        }

        public Builder setRole(Role value) {
            role_ = value.getNumber();
            return this;
        }

        public Builder setRoleValue(int value) {
            role_ = value;
            return this;
        }

        public Builder clearRole() {
            role_ = 0;
            return this;
        }

        public String getAdminCode() {
            return adminCode_;
        }

        public Builder setAdminCode(String value) {
            Objects.requireNonNull(value);
            adminCode_ = value;
            return this;
        }

        public Builder clearAdminCode() {
            adminCode_ = "";
            return this;
        }

        public boolean getAtaRawTransactionId() {
            return ataRawTransactionId_;
        }

        public Builder setAtaRawTransactionId(boolean value) {
            ataRawTransactionId_ = value;
            return this;
        }

        public Builder clearAtaRawTransactionId() {
            ataRawTransactionId_ = false;
            return this;
        }

        public TipsType getTipsType() {
            TipsType result = TipsType.forNumber(tipsType_);
            return result == null ? TipsType.UNRECOGNIZED : result;
        }

        public Builder setTipsType(TipsType value) {
            tipsType_ = value.getNumber();
            return this;
        }

        public Builder setTipsTypeValue(int value) {
            tipsType_ = value;
            return this;
        }

        public Builder clearTipsType() {
            tipsType_ = 0;
            return this;
        }

        public boolean getForceShowResultScreen() {
            return forceShowResultScreen_;
        }

        public Builder setForceShowResultScreen(boolean value) {
            forceShowResultScreen_ = value;
            return this;
        }

        public Builder clearForceShowResultScreen() {
            forceShowResultScreen_ = false;
            return this;
        }

        public boolean getOptionalTipping() {
            return optionalTipping_;
        }

        public Builder setOptionalTipping(boolean value) {
            optionalTipping_ = value;
            return this;
        }

        public Builder clearOptionalTipping() {
            optionalTipping_ = false;
            return this;
        }

        public boolean getEnableTipsInPerson() {
            return enableTipsInPerson_;
        }

        public Builder setEnableTipsInPerson(boolean value) {
            enableTipsInPerson_ = value;
            return this;
        }

        public Builder clearEnableTipsInPerson() {
            enableTipsInPerson_ = false;
            return this;
        }

        public String getLogoUrl() {
            return logoUrl_;
        }

        public Builder setLogoUrl(String value) {
            Objects.requireNonNull(value);
            logoUrl_ = value;
            return this;
        }

        public Builder clearLogoUrl() {
            logoUrl_ = "";
            return this;
        }

        public String getSoftwareVendorName() {
            return softwareVendorName_;
        }

        public Builder setSoftwareVendorName(String value) {
            Objects.requireNonNull(value);
            softwareVendorName_ = value;
            return this;
        }

        public Builder clearSoftwareVendorName() {
            softwareVendorName_ = "";
            return this;
        }

        public boolean getDepositEnabled() {
            return depositEnabled_;
        }

        public Builder setDepositEnabled(boolean value) {
            depositEnabled_ = value;
            return this;
        }

        public Builder clearDepositEnabled() {
            depositEnabled_ = false;
            return this;
        }

        public boolean getHasCatalog() {
            return hasCatalog_;
        }

        public Builder setHasCatalog(boolean value) {
            hasCatalog_ = value;
            return this;
        }

        public Builder clearHasCatalog() {
            hasCatalog_ = false;
            return this;
        }

        public List<SelectionTag> getTransactionTagListList() {
            return Collections.unmodifiableList(transactionTagList_);
        }

        public Builder addTransactionTagList(SelectionTag value) {
            transactionTagList_.add(Objects.requireNonNull(value));
            return this;
        }

        public Builder addAllTransactionTagList(Iterable<? extends SelectionTag> values) {
            for (SelectionTag value : values) addTransactionTagList(value);
            return this;
        }

        public Builder clearTransactionTagList() {
            transactionTagList_ = new ArrayList<>();
            return this;
        }

        public List<DeviceDetails> getDevicesList() {
            return Collections.unmodifiableList(devices_);
        }

        public Builder addDevices(DeviceDetails value) {
            devices_.add(Objects.requireNonNull(value));
            return this;
        }

        public Builder addAllDevices(Iterable<? extends DeviceDetails> values) {
            for (DeviceDetails value : values) addDevices(value);
            return this;
        }

        public Builder clearDevices() {
            devices_ = new ArrayList<>();
            return this;
        }

        public TipSettings getTipSettings() {
            return tipSettings_ == null ? TipSettings.getDefaultInstance() : tipSettings_;
        }

        public Builder setTipSettings(TipSettings value) {
            tipSettings_ = Objects.requireNonNull(value);
            return this;
        }

        public Builder clearTipSettings() {
            tipSettings_ = null;
            return this;
        }

        public SaleSettings getSaleSettings() {
            return saleSettings_ == null ? SaleSettings.getDefaultInstance() : saleSettings_;
        }

        public Builder setSaleSettings(SaleSettings value) {
            saleSettings_ = Objects.requireNonNull(value);
            return this;
        }

        public Builder clearSaleSettings() {
            saleSettings_ = null;
            return this;
        }

        public EndOfShiftSettings getEndOfShiftSettings() {
            return endOfShiftSettings_ == null ? EndOfShiftSettings.getDefaultInstance() : endOfShiftSettings_;
        }

        public Builder setEndOfShiftSettings(EndOfShiftSettings value) {
            endOfShiftSettings_ = Objects.requireNonNull(value);
            return this;
        }

        public Builder clearEndOfShiftSettings() {
            endOfShiftSettings_ = null;
            return this;
        }

        public Builder setReviewSettings(ReviewSettings value) {
            reviewSettings_ = Objects.requireNonNull(value);
            return this;
        }

        public Builder setPosRt(PosRt value) {
            posRt_ = Objects.requireNonNull(value);
            return this;
        }

        public BrandingSettings getBrandingSettings() {
            return brandingSettings_ == null ? BrandingSettings.getDefaultInstance() : brandingSettings_;
        }

        public Builder setBrandingSettings(BrandingSettings value) {
            brandingSettings_ = Objects.requireNonNull(value);
            return this;
        }

        public Builder clearBrandingSettings() {
            brandingSettings_ = null;
            return this;
        }

        public ReceiptSettings getReceiptSettings() {
            return receiptSettings_ == null ? ReceiptSettings.getDefaultInstance() : receiptSettings_;
        }

        public Builder setReceiptSettings(ReceiptSettings value) {
            receiptSettings_ = Objects.requireNonNull(value);
            return this;
        }

        public Builder clearReceiptSettings() {
            receiptSettings_ = null;
            return this;
        }

        public UserDetails build() {
            UserDetails result = new UserDetails();
            result.userId_ = userId_;
            result.userName_ = userName_;
            result.email_ = email_;
            result.shortId_ = shortId_;
            result.businessId_ = businessId_;
            result.businessName_ = businessName_;
            result.businessTradeName_ = businessTradeName_;
            result.businessAddress_ = businessAddress_;
            result.twoLetterCountryCode_ = twoLetterCountryCode_;
            result.vatNumber_ = vatNumber_;
            result.businessRegistrationNumber_ = businessRegistrationNumber_;
            result.mcc_ = mcc_;
            result.terminalId_ = terminalId_;
            result.merchantId_ = merchantId_;
            result.businessDefaultVat_ = businessDefaultVat_;
            result.accountType_ = accountType_;
            result.businessStatus_ = businessStatus_;
            result.resellerName_ = resellerName_;
            result.role_ = role_;
            result.adminCode_ = adminCode_;
            result.ataRawTransactionId_ = ataRawTransactionId_;
            result.tipsType_ = tipsType_;
            result.forceShowResultScreen_ = forceShowResultScreen_;
            result.optionalTipping_ = optionalTipping_;
            result.enableTipsInPerson_ = enableTipsInPerson_;
            result.logoUrl_ = logoUrl_;
            result.softwareVendorName_ = softwareVendorName_;
            result.depositEnabled_ = depositEnabled_;
            result.hasCatalog_ = hasCatalog_;
            result.transactionTagList_ = Collections.unmodifiableList(new ArrayList<>(transactionTagList_));
            result.devices_ = Collections.unmodifiableList(new ArrayList<>(devices_));
            result.tipSettings_ = tipSettings_;
            result.saleSettings_ = saleSettings_;
            result.endOfShiftSettings_ = endOfShiftSettings_;
            result.reviewSettings_ = reviewSettings_;
            result.posRt_ = posRt_;
            result.brandingSettings_ = brandingSettings_;
            result.receiptSettings_ = receiptSettings_;
            return result;
        }
    }
}
