/*
 * Part of the stand-in for the app's backend service (see Backend.java): knows, for every path the
 * app's own Retrofit interfaces declare, the type the app reads from "data", and builds data of
 * that shape. Read by reflection at run time, so beans and interfaces picked up as they land.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import retrofit2.http.GET;
import retrofit2.http.POST;

final class Shapes {

    /** The app's Retrofit interfaces; those not (yet) on the class path are skipped. */
    private static final String[] APIS = {
            "com.torsalin.chinabidding.http.ApiService",
            "com.torsalin.chinabidding.http.ApiExtService",
            "com.torsalin.chinabidding.subscribe.http.ApiSubService",
            "com.torsalin.chinabidding.cert.api.CertApiService",
            "com.torsalin.chinabidding.common.api.CommonApi",
            "com.torsalin.chinabidding.common.services.PublicApiService",
            "com.torsalin.chinabidding.identify.api.UserApiService",
            "com.torsalin.chinabidding.invoice.api.InvoiceApi",
            "com.torsalin.chinabidding.main.api.HomeApiService",
            "com.torsalin.chinabidding.organization.api.OrgApiService",
            "com.torsalin.chinabidding.organization.api.OrgLicenseService",
            "com.torsalin.chinabidding.payment.api.PaymentApi",
            "com.torsalin.chinabidding.platform.api.PlatformApiService",
            "com.torsalin.chinabidding.seal.api.SealApiService",
            "com.torsalin.chinabidding.http.module.AdvertisingApi",
            "com.torsalin.chinabidding.http.module.FileApi",
            "com.torsalin.chinabidding.http.module.LoginApi",
            "com.torsalin.chinabidding.http.module.PasswordApi",
            "org.garsator.scan.ScanApiService",
    };
    private static final int MAX_DEPTH = 4;
    /** String fields that hold numbers (counts, pages, money): "0" rather than "" */
    private static final Pattern NUMERIC = Pattern.compile(
            "total|pages|size|count|num|amount|balance|money|price|[a-z]+(Total|Count|Num|Amount|Balance|Money|Price)");

    /** path (no leading "/", no "gxapp/", no "?") -> the T of HttpResult<T> */
    final Map<String, Type> types = new TreeMap<>();

    Shapes() {
        ClassLoader cl = Shapes.class.getClassLoader();   // the loader of the app's classes (Robolectric's too)
        for (String name : APIS) {
            Class<?> api;
            try {
                api = Class.forName(name, false, cl);
            } catch (Throwable notYet) {
                continue;
            }
            for (Method m : api.getDeclaredMethods()) {
                try {
                    GET get = m.getAnnotation(GET.class);
                    POST post = m.getAnnotation(POST.class);
                    String path = get != null ? get.value() : post != null ? post.value() : null;
                    Type data = dataType(m.getGenericReturnType());
                    if (path == null || data == null) continue;
                    path = Backend.normalize(path);
                    // Two shapes for one path: the bean wins over Optional ({} suits both)
                    if (!types.containsKey(path) || isOptional(types.get(path))) types.put(path, data);
                } catch (Throwable missingType) {
                    // a return type whose class is not on the class path yet
                }
            }
        }
    }

    /** Flowable<HttpResult<T>> -> T; null for anything else (e.g. a raw bean without the envelope). */
    private static Type dataType(Type ret) {
        if (!(ret instanceof ParameterizedType)) return null;
        Type inner = ((ParameterizedType) ret).getActualTypeArguments()[0];
        if (inner instanceof ParameterizedType
                && ((Class<?>) ((ParameterizedType) inner).getRawType()).getSimpleName().equals("HttpResult")) {
            return ((ParameterizedType) inner).getActualTypeArguments()[0];
        }
        if (inner instanceof Class && ((Class<?>) inner).getSimpleName().equals("HttpResult")) return Object.class;
        return null;
    }

    static boolean isOptional(Type t) {
        return raw(t) != null && raw(t).getName().endsWith(".http.response.Optional");
    }

    Type typeOf(String path) {
        return types.get(path);
    }

    /** The default data of a path: zero, empty and false fields, empty lists; null for Optional. */
    JsonElement defaultFor(Type t) {
        if (t == null || isOptional(t)) return JsonNull.INSTANCE;
        if (t == Object.class) return new JsonObject();
        if (t == Boolean.class) return new JsonPrimitive(true);
        return make(t, null, new HashMap<>(), 0);
    }

    /** Fills in what a handler left out, so the app finds every field of the declared type. */
    JsonElement fill(JsonElement given, Type t) {
        if (t == null || isOptional(t)) return given == null ? JsonNull.INSTANCE : given;
        if (given == null || given.isJsonNull()) return defaultFor(t);
        return fill(given, t, new HashMap<>(), 0);
    }

    private JsonElement fill(JsonElement given, Type t, Map<String, Type> vars, int depth) {
        t = resolve(t, vars);
        Class<?> c = raw(t);
        if (c == null || depth > MAX_DEPTH) return given;
        if (given.isJsonArray() && (Collection.class.isAssignableFrom(c) || c.isArray())) {
            Type el = elementType(t);
            JsonArray out = new JsonArray();
            for (JsonElement e : given.getAsJsonArray()) out.add(e.isJsonObject() && el != null ? fill(e, el, vars, depth + 1) : e);
            return out;
        }
        if (!given.isJsonObject() || !isBean(c)) return given;
        Map<String, Type> own = bind(t, vars);
        JsonObject o = given.getAsJsonObject();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (skip(f)) continue;
                String name = jsonName(f);
                if (!o.has(name)) o.add(name, make(f.getGenericType(), f.getName(), own, depth + 1));
                else if (!o.get(name).isJsonPrimitive() && !o.get(name).isJsonNull())
                    o.add(name, fill(o.get(name), f.getGenericType(), own, depth + 1));
            }
        }
        return o;
    }

    private JsonElement make(Type t, String field, Map<String, Type> vars, int depth) {
        t = resolve(t, vars);
        Class<?> c = raw(t);
        if (c == null) return JsonNull.INSTANCE;
        if (c == String.class || c == CharSequence.class || c == char.class || c == Character.class) {
            return new JsonPrimitive(field == null ? "" : field.equals("current") ? "1"
                    : NUMERIC.matcher(field).matches() && !field.matches("(?i).*(phone|tel|card|order|id).*") ? "0" : "");
        }
        if (c == boolean.class || c == Boolean.class) return new JsonPrimitive(false);
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) return new JsonPrimitive(0);
        if (c.isArray() || Collection.class.isAssignableFrom(c) || c.getName().equals("com.google.gson.JsonArray")) return new JsonArray();
        if (Map.class.isAssignableFrom(c) || c.getName().equals("com.google.gson.JsonObject")) return new JsonObject();
        if (c.isEnum()) return c.getEnumConstants().length > 0 ? new JsonPrimitive(((Enum<?>) c.getEnumConstants()[0]).name()) : JsonNull.INSTANCE;
        if (!isBean(c) || isOptional(c) || depth > MAX_DEPTH) return JsonNull.INSTANCE;
        return fill(new JsonObject(), t, vars, depth);
    }

    private static boolean isBean(Class<?> c) {
        String n = c.getName();
        return !c.isPrimitive() && !c.isInterface() && !c.isArray() && c != Object.class
                && !n.startsWith("java.") && !n.startsWith("android.") && !n.startsWith("com.google.gson.")
                && !n.startsWith("org.json.");
    }

    private static boolean skip(Field f) {
        int m = f.getModifiers();
        return Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic();
    }

    private static String jsonName(Field f) {
        SerializedName sn = f.getAnnotation(SerializedName.class);
        return sn != null ? sn.value() : f.getName();
    }

    private static Class<?> raw(Type t) {
        if (t instanceof Class) return (Class<?>) t;
        if (t instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) t).getRawType();
        if (t instanceof GenericArrayType) return Object[].class;
        if (t instanceof WildcardType) return raw(((WildcardType) t).getUpperBounds()[0]);
        return null;
    }

    private static Type resolve(Type t, Map<String, Type> vars) {
        if (t instanceof TypeVariable) return vars.get(((TypeVariable<?>) t).getName());
        if (t instanceof WildcardType) return ((WildcardType) t).getUpperBounds()[0];
        return t;
    }

    private static Type elementType(Type t) {
        if (t instanceof ParameterizedType) return ((ParameterizedType) t).getActualTypeArguments()[0];
        if (t instanceof GenericArrayType) return ((GenericArrayType) t).getGenericComponentType();
        if (t instanceof Class && ((Class<?>) t).isArray()) return ((Class<?>) t).getComponentType();
        return null;
    }

    /** PagingBean<NoticeDetailsBean>: T -> NoticeDetailsBean, for the fields declared with T */
    private static Map<String, Type> bind(Type t, Map<String, Type> outer) {
        Map<String, Type> m = new HashMap<>();
        if (t instanceof ParameterizedType) {
            TypeVariable<?>[] ps = ((Class<?>) ((ParameterizedType) t).getRawType()).getTypeParameters();
            Type[] as = ((ParameterizedType) t).getActualTypeArguments();
            for (int i = 0; i < ps.length; i++) m.put(ps[i].getName(), resolve(as[i], outer));
        }
        return m;
    }
}
