package Extend.Util;

import CalmeVo.Translate;

/** The language code in use: the one of the device's language, else the first code; Set changes it. */
public class GLocale {
    public static GLocale i;
    public String[] codes;
    public String code;

    public GLocale(String[] codes, String[] unused, String deviceLocale) {
        i = this;
        this.codes = codes;
        code = codes[0];
        for (String c : codes) if (c.split("_")[0].equals(deviceLocale.split("_")[0])) code = c;
    }

    public void Set(String code) {
        this.code = code;
        Translate.i.SetCode(code);
    }

    public String Get() { return code; }

    public String GetCode() { return code; }
}
