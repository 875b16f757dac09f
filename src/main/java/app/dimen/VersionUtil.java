/*
 * Compares dot-separated version strings segment by segment and returns a negative, zero or
 * positive int, not exactly -1, 0 or 1.
 */
package app.dimen;

/**
 * 比较两版本
 *
 */
public class VersionUtil {

    /**
     * @param versionA 版本号A
     * @param versionB 版本号B
     * @return 负数版本a小，0版本一致，正数版本a大
     */
    public static int compareVersions(String versionA, String versionB) {
        String[] versionA_numbers = versionA.split("\\.");
        String[] versionB_numbers = versionB.split("\\.");
        int comparisonResult = 0;
        int minVersionLen = Math.min(versionA_numbers.length, versionB_numbers.length);
        for (int i = 0; i < minVersionLen; i++) {
            // The shorter segment ranks lower before any text comparison, so plain digit segments
            // compare numerically: 2.10 vs 2.9 gives 1, where a pure string compare would give a
            // negative.
            int result = versionA_numbers[i].length() - versionB_numbers[i].length();
            if (result != 0) {
                comparisonResult = result;
                break;
            }
            result = versionA_numbers[i].compareTo(versionB_numbers[i]);
            if (result != 0) {
                comparisonResult = result;
                break;
            }
        }
        if (comparisonResult == 0) {
            // When the common segments are equal, the version with more segments is larger: 2.2 vs
            // 2.2.0 gives -1.
            comparisonResult = versionA_numbers.length - versionB_numbers.length;
        }
        return comparisonResult;
    }

    public static void main(String[] argvs) {
        System.out.println(compareVersions("2.2.5", "2.2.6"));
    }

}
