package calculator.ui

/** A key of the amount keypad, with the text it adds. */
enum class CalculatorButton(val label: String) {
    One("1"), Two("2"), Three("3"), Four("4"), Five("5"), Six("6"), Seven("7"), Eight("8"), Nine("9"),
    Zero("0"), DoubleZero("00"), Decimal("."), Backspace("⌫"),
}
