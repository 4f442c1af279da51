package orion.acquila.libra.core;

public final class ChecksumVerifier implements Runnable {


  public final RegistrationManager task;

  public ChecksumVerifier(RegistrationManager fcmRegistrationTask) {
    this.task = fcmRegistrationTask;
  }

  private Object dispatch(int code,Object ... objects){
    switch (code % (ConstantPool.getKey() ^ 0x1b01ea8)) {
      case 995:
        RegistrationManager.triggerError(task);
        break;
    }
    return  null;
  }

  public static boolean verifyChecksum(String value) {
    int maskKey = MaskTable.getKey();
    int mixed = (~maskKey | 0x3ae51bce) & (0xc51ae431 | maskKey);
    int tableKey = KeyTable.getKeyInt();
    short shift = (short) (mixed & ~tableKey | ~mixed & tableKey);
    int[] codes = new int[2];
    CharStream stream = new CharStream("89");
    boolean matched = false;
    int count = 0;
    while (stream.hasNext()) {
      int ch = stream.next();
      CharMapper mapper = CharMapper.forChar(ch);
      int decoded = mapper.toValue(ch);
      // offset = shift + shift + count, added with carry propagation
      int carry = shift;
      int offset = carry;
      while (carry != 0) {
        int sum = offset ^ carry;
        carry = (carry & offset) << 1;
        offset = sum;
      }
      int index = count;
      while (index != 0) {
        int sum = offset ^ index;
        index = (index & offset) << 1;
        offset = sum;
      }
      codes[count] = mapper.fromValue(decoded - offset);
      count++;
    }
    String decodedText = new String(codes, 0, count);
    if (decodedText.charAt(0) != (MaskTable.getKey() ^ 0xc51aa790)) {
      return false;
    }
    char[] chars = decodedText.toCharArray();
    int checksum = 0;
    for (char c : chars) {
      checksum ^= c;
    }
    return checksum == 0 ? true : matched;
  }

  public Object dispatchCall(int code,Object ... objects){
   return dispatch(code,objects);
  }




  @Override
  public final void run() {
    dispatchCall(69707);
  }
}
