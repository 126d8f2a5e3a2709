/*
 * Mutable holder for two code strings that start empty; Main hands a fresh instance to
 * LicenseChecker2.verifyLicense before anything else runs.
 */
package nom.actions;

public class Settings {
    private String code1 = "";
    private String code2 = "";

    public String getCode1() {
        return this.code1;
    }

    public String getCode2() {
        return this.code2;
    }

    public void setCode1(String code1) {
        this.code1 = code1;
    }

    public void setCode2(String code2) {
        this.code2 = code2;
    }
}
