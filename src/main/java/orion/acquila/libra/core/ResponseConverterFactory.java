package orion.acquila.libra.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ResponseConverterFactory extends Converter.Factory {
    public static ResponseConverterFactory getInstance() {
        return (ResponseConverterFactory) createInstance(12272);
    }

    public static  Object createInstance(final int id, final Object... args){
        if(id % (DispatchKey.get() ^ 0x1b01ea8) != 2)
            return null;

        return new ResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody,?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return (Converter<ResponseBody,?>)convertBody(65034,type, annotations, retrofit);
    }

    private  Object convertBody(final int id, final Object... args) {
        if(id % (DispatchKey.get() ^ 0x1b01ea8) != 3)
            return null;

        Type type = (Type) args[0];
        Annotation[] annotations = (Annotation[]) args[1];
        Retrofit retrofit = (Retrofit) args[2];

        Converter<ResponseBody,?> delegate = retrofit.nextResponseBodyConverter(this,type,annotations);
        return new ResponseBodyConverter(this, delegate);
    }

    public Object handle(final int id, final Object... args) {
        return convertBody(id, args);
    }
}
