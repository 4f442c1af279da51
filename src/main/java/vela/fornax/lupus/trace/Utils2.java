package vela.fornax.lupus.trace;

public  final class Utils2 {

    private Utils2() {

    }

}
