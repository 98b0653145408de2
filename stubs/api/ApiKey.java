// Stand-in for Google Play services' ApiKey (names one of its APIs), which can't be had here.
package api;

public final class ApiKey {
    private final String apiName;

    public ApiKey(String apiName) {
        this.apiName = apiName;
    }

    public String getApiName() {
        return apiName;
    }
}
