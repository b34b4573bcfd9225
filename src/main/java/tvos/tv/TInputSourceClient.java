/*
 * Holds one input-source session id from TvVideoApi and uses it to switch the video source.
 * request() obtains the id, the setters pass it as the session, and release() hands it back and
 * resets it to 0.
 */
package tvos.tv;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tvmanager.vo.EnTCLInputSource;

public class TInputSourceClient {
	private TvVideoApi mTvVideoApi = null;

	private int mInputSourceClientId;

	public TInputSourceClient() {
	    mTvVideoApi =  TvVideoApi.getInstance();
		mInputSourceClientId = 0;
	}

	public int request() {
		// The result is inverted: 0 means a nonzero id was granted, and 1 means the API returned
		// 0.
		mInputSourceClientId = mTvVideoApi.requestInputSourceClient();
		if (mInputSourceClientId == 0)
			return 1;
		else
			return 0;
	}

	public int release() {
		mTvVideoApi.releaseInputSourceClient(mInputSourceClientId);
		mInputSourceClientId = 0;
		return 0;
	}

	public int setInputSource(EnTCLInputSource enSource, boolean async) {
		// The source is sent as its enum ordinal, so reordering EnTCLInputSource changes the value
		// sent.
		int ret = mTvVideoApi.setInputSourceWithSession(mInputSourceClientId,
	      		    enSource.ordinal(), async);
		// The client id is no longer valid: request a new one and retry once
		if (1310727 == ret) {
			 mInputSourceClientId = mTvVideoApi.requestInputSourceClient();
	      	 ret = mTvVideoApi.setInputSourceWithSession(mInputSourceClientId,
	      			 		        enSource.ordinal(), async);
		}
		return ret;
	}

	public int setInputSource(EnTCLInputSource enSource) {
		return setInputSource(enSource, true);
	}

	public int setInputSourceLazy(EnTCLInputSource enSource) {
		// Unlike setInputSource, this never retries on a rejected id and is always asynchronous.
		return mTvVideoApi.setInputSourceWithSession(mInputSourceClientId,
    		                   enSource.ordinal(), true);
	}
}
