/*
 * Gives Gson the raw BaseServerMode type for parsing response envelopes.
 */
package app.network;

import com.google.gson.reflect.TypeToken;
import com.rennevio.ygproject.base.BaseServerMode;

public class ServerModeTypeToken extends TypeToken<BaseServerMode> {
}
