package orion.acquila.libra.core;

import com.squareup.moshi.Json;

import java.util.List;

public class ApiResponse {

    @Json(name = "emvElements")
    private List<TagValue> elements;

    public ApiResponse(List<TagValue> elements) {
        this.elements = elements;
    }

    private Object dispatch(int selector, Object... args) {
        switch (selector % (KeyTable.getKeyInt() ^ 0x1B01EA8)) {
            case 1:
                String tagName = (String) args[0];
                for (TagValue element : elements) {
                    if (element.getTag().equals(tagName)) {
                        return element;
                    }
                }
                return null;
            case 2:
                return elements;
            case 3:
                elements = (List<TagValue>) args[0];
                break;
        }
        return null;
    }

    public static boolean isInfinite(float value) {
        return Float.isInfinite(value);
    }

    public List<TagValue> getElements() {
        return (List<TagValue>) dispatch(82211);
    }

    public void setElements(List<TagValue> elements) {
        dispatch(79758, elements);
    }

    public TagValue findElement(String tagName) {
      return (TagValue) dispatch(53989, tagName);
    }

    public Object invoke(int command, Object... payload) {
        return dispatch(command, payload);
    }
}
