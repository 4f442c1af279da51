package orion.acquila.libra.core;

import com.squareup.moshi.ToJson;
import com.squareup.moshi.FromJson;

import com.pelriren.pelnelin.outcome.StartType;

public class StartTypeMapper {
    public static double ratio = 0.0;

    private Object mapStartType(int opcode, Object... args) {
        switch (opcode % (0x1B_01_EA_8 ^ ConstantPool.getKey())) {
            case 1: {
                int foundation = (int) args[0];
                switch (foundation) {
                    case 10: return StartType.Start_type_A;
                    case 11: return StartType.Start_type_B;
                    case 12: return StartType.Start_type_C;
                    case 13: return StartType.Start_type_D;
                    default: return StartType.Start_type_NA;
                }
            }
            case 2: {
                StartType type = (StartType) args[0];
                return type.i;
            }
            default:
                return null;
        }
    }

    @FromJson
    public StartType startTypeFromCode(int i) {
        return (StartType) mapStartType(46_627, i);
    }
    @ToJson
    public int startTypeToCode(StartType startType) {
        return (int) mapStartType(84_665, startType);
    }

    public Object invokeStartTypeMapper(int id, Object... args) {
        return mapStartType(id, args);
    }
}
