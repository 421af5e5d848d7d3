// Stand-in for the obfuscated Gson TypeToken (com.a.a.c.a_2): a plain subclass of gson's TypeToken.
package com.a.a.c;

public class a_2<T> extends com.google.gson.reflect.TypeToken<T> {
    protected a_2() {}
}
