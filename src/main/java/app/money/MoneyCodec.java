/*
 * Converts JSR 354 Money values to and from fastjson objects that have a numberStripped amount and
 * a currency field. Writing emits the currency as its code string. Reading accepts the currency
 * either as that string or as an object with a currencyCode field, so it can read what write
 * produces.
 */
package app.money;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;

import javax.money.Monetary;

import org.javamoney.moneta.Money;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import com.alibaba.fastjson.serializer.JSONSerializer;

/**
 * 序列化与反序列化JSR 354标准的{@link Money}
 */
public class MoneyCodec implements ObjectSerializer, ObjectDeserializer {

    /**
     * The codec keeps no state, so this single instance can be registered for both serializing and
     * deserializing.
     */
    public static final MoneyCodec INSTANCE = new MoneyCodec();

    public MoneyCodec() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        JSONObject jsonObject = parser.parseObject();
        // A JSON null yields a null Money rather than an exception.
        if (jsonObject == null) {
            return null;
        }
        Object cc = jsonObject.get("currency");
        String currencyCode = null;
        if (cc instanceof JSONObject) {
            currencyCode = ((JSONObject) cc).getString("currencyCode");
        } else if (cc instanceof String) {
            currencyCode = (String) cc;
        }
        Object ns = jsonObject.get("numberStripped");
        // A numeric amount is read as BigDecimal. A missing amount or one of any other type throws
        // UnsupportedOperationException.
        if (ns instanceof Number && !(ns instanceof BigDecimal)) {
            // Other number types are converted through their string form. For example, Integer 12
            // becomes BigDecimal 12 and Double 1.5 becomes BigDecimal 1.5.
            ns = new BigDecimal(ns.toString());
        }
        if (ns instanceof BigDecimal) {
            return (T) Money.of((BigDecimal) ns, Monetary.getCurrency(currencyCode));
        }
        throw new UnsupportedOperationException();
    }


    @Override
    public int getFastMatchToken() {
        return 0;
    }

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        Money money = (Money) object;
        if (money == null) {
            serializer.writeNull();
            return;
        }

        SerializeWriter out = serializer.out;

        // Trailing zeros are stripped from the amount, so 12.50 USD is written with numberStripped
        // 12.5 and currency "USD".
        out.writeFieldValue('{', "numberStripped", money.getNumberStripped());
        out.writeFieldValue(',', "currency", money.getCurrency().getCurrencyCode());
        out.write('}');
    }
}
