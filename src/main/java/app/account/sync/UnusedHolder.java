package app.account.sync;

import android.os.Build;

import java.util.LinkedHashSet;
import java.util.Set;

public final class UnusedHolder {

   /**
    * The device name sent with a key sign-in, such as "Android — Google Pixel 8": the trimmed
    * manufacturer (at most 30 characters) and model (at most 40), blank parts dropped and a part
    * equal to the other one kept once, "Device" when both are blank, the whole cut to 80
    * characters.
    */
   public String defaultDeviceLabel() {
      String manufacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER.trim() : "";
      String model = Build.MODEL != null ? Build.MODEL.trim() : "";
      Set<String> parts = new LinkedHashSet<>();
      for (String part : new String[]{take(manufacturer, 30), take(model, 40)}) {
         if (!part.trim().isEmpty()) {
            parts.add(part);
         }
      }
      String deviceName = String.join(" ", parts);
      if (deviceName.trim().isEmpty()) {
         deviceName = "Device";
      }
      return take("Android — " + deviceName, 80);
   }

   private static String take(String text, int length) {
      return text.length() <= length ? text : text.substring(0, length);
   }
}
