package orion.acquila.libra.core;

class SwitchMapHolder {
    static final int[] $SwitchMap$orion$acquila$libra$core$Variant = new int[Variant.values().length];

    static {
        try {
            $SwitchMap$orion$acquila$libra$core$Variant[Variant.PRIMARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$orion$acquila$libra$core$Variant[Variant.SECONDARY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$orion$acquila$libra$core$Variant[Variant.TERTIARY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
