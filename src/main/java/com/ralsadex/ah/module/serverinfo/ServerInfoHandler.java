/*
 * Fetches the device's server configuration over HTTP and turns it into a ServerInfo through a
 * fixed chain. The chain downloads the body, parses the wrapper and checks its status, then gets
 * the decryption code from TokenHelper and decrypts. Finally it unserializes the PHP-serialized
 * result and validates it. Callers set the URL, MAC, package name and, optionally, an OkHttpClient
 * through the chained setters, then call get(). get() clears every result field first, and each
 * step stores a failure in mErrorMessage and stops the chain, so afterwards the getters expose the
 * outcome and whatever intermediate values were reached.
 */
package com.ralsadex.ah.module.serverinfo;

import com.ralsadex.ah.module.config.ProjectIni;
import com.ralsadex.ah.module.serverinfo.data.ServerInfo;
import com.ralsadex.ah.module.serverinfo.data.Wrapper;
import com.ralsadex.ah.module.token.TokenHelper;
import com.ralsadex.ah.security.LaravelHelper;
import com.xiyue.core.share.ErrorMessage;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.phprpc.util.AssocArray;
import org.phprpc.util.PHPSerializer;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ServerInfoHandler {
    /**
     * Status code that the wrapper's code must equal for the payload to be accepted.
     */
    public static final int SUCCESS=0;
    private String mUrl ;
    private String mac;
    private String packageName;
    private OkHttpClient mOkHttpClient;
    /**
     * These result fields hold the last get() call; they are reset at its start and filled step by
     * step, so after a failure the earlier ones still hold values.
     */
    private String mJsonValue;

    private ErrorMessage mErrorMessage;
    private Wrapper mDataWrapper;
    private String decryptValue;
    private ServerInfo mServerInfo;

    private boolean isSuccess;

    /**
     * Defaults the base URL to ProjectIni.URL; mac and packageName stay null until set, and both
     * are sent as query parameters.
     */
    public ServerInfoHandler(){
        mUrl = ProjectIni.URL;
    }

    public String getUrl() {
        return mUrl;
    }

    public ServerInfoHandler setUrl(String url) {
        mUrl = url;
        return this;
    }

    public String getMac() {
        return mac;
    }

    public ServerInfoHandler setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public String getPackageName() {
        return packageName;
    }

    public ServerInfoHandler setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public ServerInfoHandler setOkHttpClient(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
        return this;
    }

    public String getJsonValue() {
        return mJsonValue;
    }

    public ErrorMessage getErrorMessage(){
        return mErrorMessage;
    }

    public Wrapper getDataWrapper() {
        return mDataWrapper;
    }

    public  String getDecryptValue() {
        return decryptValue;
    }

    public ServerInfo getServerInfo() {
        return mServerInfo;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * Builds a new Retrofit instance from mUrl on every call, so a changed URL or client takes
     * effect on the next get(). The request runs synchronously and blocks the calling thread.
     * Failures other than IOException, such as Retrofit rejecting a malformed base URL, propagate
     * out of get().
     */
    private boolean getFromNet() throws  Exception{
        Retrofit retrofit=null;
        Call<ResponseBody> call=null;
        Response<ResponseBody> response=null;

        try {
            Retrofit.Builder retrofitBuilder =  new Retrofit.Builder()
                    .baseUrl(mUrl);
            // Without a supplied client, Retrofit creates its own default OkHttpClient.
            if(mOkHttpClient !=null){
                retrofitBuilder.client(mOkHttpClient);
            }

            retrofit = retrofitBuilder.build();
            call = retrofit.create(ServerInfoService.class).getConfigInfo(mac, packageName);

            // 同步调用使用execute()
            response = call.execute();

            if(response.isSuccessful()){
                // The body is read fully into a string here; because the service method is
                // @Streaming, this is where the download actually happens.
                mJsonValue =  response.body().string();
                return true;
            } else {
                // A non-2xx response is recorded with its HTTP status code and reason, e.g. 404
                // with its message.
                mErrorMessage = ErrorMessage.of(response.code(),response.message());
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A null response means the failure came before any response arrived: a timeout is
            // recorded as -30 and any other I/O error as -10; if a response exists, the error came
            // while reading the body, and the HTTP status is kept.
            if(response==null){
                if(e instanceof SocketTimeoutException){
                    mErrorMessage = ErrorMessage.of(-30,e.getMessage(), e);
                }else{
                    mErrorMessage = ErrorMessage.of(-10,e.getMessage(), e);
                }
            }else {
                mErrorMessage = ErrorMessage.of(response.code(),response.message(),e);
            }

            return false;
        }
    }

    /**
     * Turns the raw body into a Wrapper; an IOException from Wrapper.parse is recorded as -101.
     */
    private boolean parse(){
        try {
            mDataWrapper = Wrapper.parse(mJsonValue);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            mErrorMessage = ErrorMessage.of(-101,e.getMessage(), e);
            return false;
        }
    }

    /**
     * Accepts the wrapper only when code equals SUCCESS and data.dataStr is non-blank; a missing
     * data object and a blank dataStr get different errors.
     */
    private boolean checkEncrypt(){
        if(mDataWrapper.code== SUCCESS) {
            if (mDataWrapper.data != null) {
                if(mDataWrapper.data.dataStr != null && mDataWrapper.data.dataStr.trim().length()!=0){
                    return true;
                } else {
                    mErrorMessage = ErrorMessage.incompleteData(mDataWrapper.data.errMsg);
                    return false;
                }
            } else{
                mErrorMessage = ErrorMessage.emptyData(null);
                return false;
            }

        } else{
            String errMsg = null;
            if(mDataWrapper.data != null){
                errMsg = mDataWrapper.data.errMsg;
            }

            // The message joins the code and the server's errMsg with no separator, e.g. code 3
            // with errMsg "denied" gives "3denied"; without errMsg it is just "3".
            mErrorMessage = ErrorMessage.of(-106,errMsg!=null ? mDataWrapper.code+errMsg :String.valueOf(mDataWrapper.code));

            return false;
        }
    }

    /**
     * Refreshes the token only when TokenHelper reports it expired, passing mUrl and the MAC in
     * upper case ("aa:bb" becomes "AA:BB"); that path needs mac to be set, or toUpperCase throws.
     * A failed refresh yields an empty string, which decrypt treats as failure.
     */
    private String getDecryptAppCode(){
        if(TokenHelper.isExpired()){
            if(TokenHelper.updateToken(mUrl,mac.toUpperCase())){
                return TokenHelper.getToken().getDecryptAppCode() ;
            }else{
                return "";
            }
        }else {
            return TokenHelper.getToken().getDecryptAppCode() ;
        }
    }

    private boolean decrypt(){
        String decryptCode=getDecryptAppCode();

        // Null or blank codes are rejected before LaravelHelper is called, using the same -105
        // code as decryption errors.
        if(decryptCode==null || decryptCode.trim().length() == 0){
            mErrorMessage  = ErrorMessage.of(-105,"get/update token fail");
            return false;
        }else{
            try {
                decryptValue = LaravelHelper.decrypt(decryptCode, mDataWrapper.data.dataStr);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                mErrorMessage = ErrorMessage.of(-105,"decrypt data fail:"+e.getMessage(), e);
                return false;
            }
        }

    }

    /**
     * Unserializes the decrypted text as PHP-serialized data and copies the httpinfo and mqttinfo
     * sections into mServerInfo, creating it on first use; a payload with neither usable section
     * leaves it null and fails.
     */
    private boolean parseDecrypt(){
        if(decryptValue==null){
            mErrorMessage = ErrorMessage.of(-101,"parse decrypt data is empty");
            return false;
        }
        PHPSerializer serializer = new PHPSerializer();
        try {
            // The bytes come from the platform default charset; a top-level value that is not an
            // AssocArray throws ClassCastException, which is caught below as -101.
            AssocArray assocArray= (AssocArray) serializer.unserialize(decryptValue.getBytes());

            Map<String,Object> rootMap;

            // An AssocArray with no list-indexed entries is read as a map directly; otherwise the
            // map comes from its element at index 0. Each section below follows the same rule.
            if(assocArray.toArrayList().size() == 0){
                rootMap= assocArray.toLinkedHashMap();
            }else{
                rootMap= ((AssocArray) assocArray.get(0)).toLinkedHashMap() ;
            }

            if(rootMap.containsKey("httpinfo")){
                AssocArray httpinfo =  (AssocArray)rootMap.get("httpinfo");

                Map<String,Object> httpMap;

                if(httpinfo.toArrayList().size() == 0){
                    httpMap = httpinfo.toLinkedHashMap();
                }else {
                    httpMap = ((AssocArray) httpinfo.get(0)).toLinkedHashMap();
                }

                String httpURL =convertToStringOrNull( httpMap.get("apihost"));
                // apiHost is set only for a non-blank value, so a blank apihost on its own does
                // not create mServerInfo.
                if(! (httpURL==null || httpURL.trim().length() == 0)){
                    if(mServerInfo == null ){
                        mServerInfo = new ServerInfo();
                    }
                    mServerInfo.httpInfo.apiHost = httpURL;
                }
            }

            if(rootMap.containsKey("mqttinfo")){
                AssocArray mqttInfo =  (AssocArray)rootMap.get("mqttinfo");
                Map<String,Object> mqttMap;
                if(mqttInfo.toArrayList().size() == 0){
                    mqttMap = mqttInfo.toLinkedHashMap();
                }else {
                    mqttMap = ((AssocArray) mqttInfo.get(0)).toLinkedHashMap();
                }
                // convertToStringOrNull returns null for any value that is neither String nor
                // byte[], so a number unserialized as an Integer becomes null here.
                String host = convertToStringOrNull(mqttMap.get("host"));
                String port = convertToStringOrNull(mqttMap.get("port"));
                String userName = convertToStringOrNull(mqttMap.get("user"));
                String password = convertToStringOrNull(mqttMap.get("pwd"));
                String hblive = convertToStringOrNull(mqttMap.get("hblive"));
                String expire = convertToStringOrNull(mqttMap.get("expire"));
                // host, user and pwd must all be non-blank before any mqtt field is written;
                // otherwise the whole section is ignored.
                if(!(isEmpty(host) || isEmpty(userName) || isEmpty(password))){
                    if(mServerInfo == null ){
                        mServerInfo = new ServerInfo();
                    }
                    mServerInfo.mqttInfo.host = host;
                    mServerInfo.mqttInfo.user = userName;
                    mServerInfo.mqttInfo.password = password;
                    // Each number is parsed on its own: a null or non-numeric port, hblive or
                    // expire leaves that field at whatever ServerInfo already held while the
                    // others are still set, e.g. port "1883" with expire null sets port and skips
                    // expire.
                    try {
                        mServerInfo.mqttInfo.port = Integer.parseInt(port);
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                    try {
                        mServerInfo.mqttInfo.heartbeatLive = Integer.parseInt(hblive);
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                    try {
                        mServerInfo.mqttInfo.expire = Integer.parseInt(expire);
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                }
            }
            if(mServerInfo !=null){
                return true;
            }else{
                mErrorMessage = ErrorMessage.of(-101,"parse decrypt data fail:empty");
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mErrorMessage = ErrorMessage.of(-101,"parse decrypt data fail:"+e.getMessage(), e);
            return false;
        }
    }

    /**
     * Final check: mServerInfo must exist and pass ServerInfo.isQualified, whose rule lives in
     * ServerInfo.
     */
    private boolean checkDecrypt(){
        if(mServerInfo == null){
            mErrorMessage = ErrorMessage.of(-102," decrypt data is empty");
            return false;
        }
        if(!mServerInfo.isQualified()){
            mErrorMessage = ErrorMessage.of(-103);
            return false;
        }
        return true;
    }
    /**
     * synchronized so that two callers cannot interleave the reset and the chain on the shared
     * fields. The && chain runs the steps in order and stops at the first false; e.g. a wrapper
     * code of 3 ends at checkEncrypt, so no token request or decryption happens. Exceptions that
     * no step catches propagate with isSuccess left false.
     */
    public   synchronized boolean get() throws Exception {

        mJsonValue = null;
        mErrorMessage = null;
        mDataWrapper = null;
        decryptValue = null;
        mServerInfo = null;
        isSuccess = false;
        if( getFromNet() && parse() && checkEncrypt() && decrypt() && parseDecrypt() && checkDecrypt()){
            isSuccess = true;
        }
        return  isSuccess;
    }


    /**
     * byte[] values are decoded with the platform default charset; any other type, numbers
     * included, yields null.
     */
    private static String convertToStringOrNull(Object object){
        if(object!=null){
            if(object instanceof byte[]){
                return new String((byte[]) object);
            } else if(object instanceof  String){
                return (String) object;
            }
        }
        return null;
    }
    /**
     * Whitespace-only strings count as empty.
     */
    private static boolean isEmpty(String value){
        return value==null || value.trim().length() == 0;
    }
}
