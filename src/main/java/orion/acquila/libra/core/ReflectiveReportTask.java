package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveReportTask implements Runnable
{
    public static String name  = "";
    public static double offset = 0.0D;

    @Override
    public void run()
    {
        try
        {
            short classKey = (short) (ValueCache.getCachedValue() ^ 0xffff8d94);
            short classStep = (short) (ValueCache.getCachedValue() ^ 0xffffe242);
            int[] classChars = new int[25];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext())
            {
                int codePoint = classReader.next();
                CharMapper shifter = CharMapper.of(codePoint);
                int value = shifter.toValue(codePoint);
                int key = classLength * classStep;
                classChars[classLength] = shifter.fromValue((key ^ classKey) + value);
                classLength++;
            }
            Class<?> managerClass = a_2.g(classChars, 0, classLength);

            short methodKey = (short) (KeyTable.getKeyInt() ^ 0x745a);
            int[] methodChars = new int[2];
            CodePointReader methodReader = new CodePointReader("");
            int methodLength = 0;
            while (methodReader.hasNext())
            {
                int codePoint = methodReader.next();
                CharMapper shifter = CharMapper.of(codePoint);
                methodChars[methodLength] = a_2.w(methodKey, methodLength, shifter.toValue(codePoint), shifter);
                methodLength++;
            }
            Method getInstanceMethod = a_2.p(methodChars, 0, methodLength, managerClass, null);
            Object manager;
            try
            {
                getInstanceMethod.setAccessible(true);
                manager = getInstanceMethod.invoke(null, (Object[]) null);
            }
            catch (InvocationTargetException e)
            {
                throw e.getCause();
            }
            ((DeviceReporter) manager).scheduleReport();
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    // routes a numeric request code to run()
    public Object dispatch(int code, Object... args)
    {
        if (code % (RuntimeKey.getKey() ^ 0x1b01ea8) == 995)
        {
            run();
        }
        return null;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
