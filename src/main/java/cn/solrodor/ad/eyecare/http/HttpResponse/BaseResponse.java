/*
 * Common envelope fields shared by response classes, which add a typed result; AboutActivity reads
 * the same errorNumber and errorMessage keys by hand, treating 0 as success.
 */
package cn.solrodor.ad.eyecare.http.HttpResponse;

public class BaseResponse {

    private Integer errorNumber;
    private String errorMessage;
    private String message;
    private boolean success;

    public String getErrorMessage() {
        return errorMessage;
    }

    public Integer getErrorNumber() {
        return errorNumber;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorNumber(Integer errorNumber) {
        this.errorNumber = errorNumber;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * success is a primitive, so passing null here throws NullPointerException on unboxing.
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
