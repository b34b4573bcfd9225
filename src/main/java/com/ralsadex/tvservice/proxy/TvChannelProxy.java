/*
 * Caches one channel list per digital delivery type, loaded from TvChannelApi, and serves them to
 * remote callers through the ITvChannelProxy binder interface. The constructor posts an initial
 * load to a private HandlerThread, so the lists start empty and are filled in the background.
 * Queries parse a where clause and arguments into a TVServiceQueryParameter, test each cached
 * channel against it in matches(), and convert hits to ProgramInfoInner. Reloads clear and refill
 * the same list objects, so any reference handed out by getChannelListByTunerType stays valid. The
 * synchronized methods keep a reload from running at the same time as a query or lookup.
 */
package com.ralsadex.tvservice.proxy;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.common.TVServiceQueryParameter;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvmanager.vo.EnTCLDtvType;
import com.ralsadex.tvmanager.vo.EnTCLMemberServiceType;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TUtils;
import tvos.tv.common.ProgramInfoInner;

/**
 * Binder stub that keeps the process-wide singleton from getInstance; its remote methods run on
 * binder threads, while the initial load runs on mThread.
 */
public class TvChannelProxy extends ITvChannelProxy.Stub{
	
	private static final String TAG = "TvChannelProxy";
	
	/**
	 * The only update mode updateChannelLists acts on; any other value leaves every list as it is.
	 */
	public static final int UPDATE_BY_ALL = 0;

	/**
	 * Message code that makes ChannelProxyHander call initChannelLists on the background thread.
	 */
	private static final int  MESSAGE_INIT_CHANNEL_LISTS = 2;
	
	/**
	 * One list per delivery type, each created once in the constructor and then only cleared and
	 * refilled, never replaced.
	 */
	private List<DvbChannelInfo> mChannelListDVBC;
	private List<DvbChannelInfo> mChannelListDTMB;
	private List<DvbChannelInfo> mChannelListDVBT;
	private List<DvbChannelInfo> mChannelListDVBS;
	private List<DvbChannelInfo> mChannelListATSC;
	private List<DvbChannelInfo> mChannelListCQAM;
	private List<DvbChannelInfo> mChannelListISDB;
	private List<DvbChannelInfo> mChannelListISDBC; 
	/**
	 * Refers to one of the per-type lists above, not a copy, so it sees every reload;
	 * getProgramFormList re-resolves it when a lookup misses.
	 */
	private List<DvbChannelInfo> mCurrentTunerChannelList = null;
	
	private Context mContext;

	private HandlerThread mThread;
	/**
	 * Bound to mThread's looper, so messages sent to it are handled off the caller's thread.
	 */
	private final ChannelProxyHander mHandler;

	private static TvChannelProxy sInstance = null;

	/**
	 * Static, but assigned in each constructor call.
	 */
	private static TvChannelApi mTvChannelApi = null;
	private Tuner mTuner = null;
	private TvVideoApi mTvVideoApi;
	
	/**
	 * Package-private so that callers go through getInstance; the order matters because the
	 * handler needs the started thread's looper before the load message can be sent.
	 */
	TvChannelProxy(Context context) {
		mContext = context;
		mChannelListDVBC = new ArrayList<DvbChannelInfo>();
		mChannelListDTMB = new ArrayList<DvbChannelInfo>();
		mChannelListDVBS = new ArrayList<DvbChannelInfo>();
		mChannelListDVBT = new ArrayList<DvbChannelInfo>();
		mChannelListATSC = new ArrayList<DvbChannelInfo>();
		mChannelListCQAM = new ArrayList<DvbChannelInfo>();
		mChannelListISDB = new ArrayList<DvbChannelInfo>();
		mChannelListISDBC = new ArrayList<DvbChannelInfo>();
		mTvChannelApi = TvChannelApi.getInstance();
		mTuner = Tuner.getInstance();
		mTvVideoApi = TvVideoApi.getInstance();

		mThread = new HandlerThread("ChannelProxyHander");
		mThread.start();
		mHandler = new ChannelProxyHander(mThread.getLooper());
		// Resolved while the lists are still empty; this works because the reference is to a list
		// that is later filled in place.
		mCurrentTunerChannelList = getChannelListByTunerType(mTuner.getTuner());
		// The load runs asynchronously, so a query made right after construction can return no
		// channels.
		mHandler.obtainMessage(MESSAGE_INIT_CHANNEL_LISTS).sendToTarget();
	}

	/**
	 * The context is used only by the first call that creates the instance; later calls ignore
	 * their argument.
	 */
	public static TvChannelProxy getInstance(Context context){
		if(sInstance == null) {
			synchronized(TvChannelProxy.class) {
				if (sInstance == null) {
					sInstance = new TvChannelProxy(context);
				}
			}
		}
		return sInstance;
	}
	
	private class ChannelProxyHander extends Handler {
		ChannelProxyHander(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// Any other message code is ignored.
			if( msg.what == MESSAGE_INIT_CHANNEL_LISTS ){
				initChannelLists();
			}
		}
	}		

	/**
	 * Synchronized on the instance, like the query and lookup methods, so a load triggered from
	 * the handler thread is serialized with binder calls.
	 */
	public synchronized void initChannelLists() {
		updateChannelLists(UPDATE_BY_ALL);
	}
	
	/*
	 * get the proper list according tuner type
	 */
	private List<DvbChannelInfo> getChannelListByTunerType(int tunerType) {
		List<DvbChannelInfo> programlist;
		// The range check keeps values()[tunerType] in bounds. Out-of-range types, and enum
		// constants without a list, give null.
		if (tunerType >= 0 && tunerType < EnTCLDtvType.EN_TCL_MAX.ordinal()) {
			switch ((EnTCLDtvType.values())[tunerType]) {
			case EN_TCL_DVBC:
				programlist = mChannelListDVBC;
				break;
			case EN_TCL_DTMB:
				programlist = mChannelListDTMB;
				break;
			case EN_TCL_DVBT:
				programlist = mChannelListDVBT;
				break;
			case EN_TCL_ATSC:
				programlist = mChannelListATSC;
				break;
			case EN_TCL_CQAM:
				programlist = mChannelListCQAM;
				break;
			case EN_TCL_ISDB:
				programlist = mChannelListISDB;
				break;
			case EN_TCL_ISDB_C:
				programlist = mChannelListISDBC;
				break;
			case EN_TCL_DVBS:
				programlist = mChannelListDVBS;
				break;
			default:
				programlist = null;
				break;
			}
		} else {
			programlist = null;
		}
		// Logs only when a list exists, since programlist can be null here.
		if(null!=programlist)
		TUtils.logd(TAG,"in getChannelListByTunerType("+tunerType+"),list size="+programlist.size());
		return programlist;
	}
	
	/*
	 * reload the channel list of one tuner type
	 */
	private void updateTunerChannelLists(int tunerType, List<DvbChannelInfo> channelList) {
		// Clearing first means that if the API returns no data, this type ends up with an empty
		// list rather than stale entries.
		channelList.clear();
		// The API returns the list as a byte array, and getChannelListByData decodes it into
		// channelList.
		byte[] data = mTvChannelApi.getChannelListData(tunerType);
		if (data != null) {
			mTvChannelApi.getChannelListByData(data, channelList);
		}
	}
	
	
	/*
	 * read and create every type of channel list 
	 */
	public synchronized void updateChannelLists(int update_mode) {
		// Reloads the eight types in a fixed order, each into its own list, logging the resulting
		// size after each one.
		if ( update_mode == UPDATE_BY_ALL ) {
			updateTunerChannelLists(EnTCLDtvType.EN_TCL_DVBC.ordinal(), mChannelListDVBC);
			TUtils.logd(TAG, "in updateChannelLists() mChannelListDVBC.size()=" +mChannelListDVBC.size() );
			updateTunerChannelLists(EnTCLDtvType.EN_TCL_DTMB.ordinal(), mChannelListDTMB);
			TUtils.logd(TAG, "in updateChannelLists() mChannelListDTMB.size()=" +mChannelListDTMB.size() );
			updateTunerChannelLists(EnTCLDtvType.EN_TCL_DVBT.ordinal(), mChannelListDVBT);
			TUtils.logd(TAG, "in updateChannelLists() mChannelListDVBT.size()=" +mChannelListDVBT.size() );
			updateTunerChannelLists(EnTCLDtvType.EN_TCL_DVBS.ordinal(), mChannelListDVBS);
			TUtils.logd(TAG, "in updateChannelLists() mChannelListDVBS.size()=" +mChannelListDVBS.size() );
			updateTunerChannelLists(EnTCLDtvType.EN_TCL_ATSC.ordinal(), mChannelListATSC);
			TUtils.logd(TAG, "in updateChannelLists() mChannelListATSC.size()=" +mChannelListATSC.size() );
			updateTunerChannelLists(EnTCLDtvType.EN_TCL_CQAM.ordinal(), mChannelListCQAM);
			TUtils.logd(TAG, "in updateChannelLists() mChannelListCQAM.size()=" +mChannelListCQAM.size() );
			updateTunerChannelLists(EnTCLDtvType.EN_TCL_ISDB.ordinal(), mChannelListISDB);
			TUtils.logd(TAG, "in updateChannelLists() mChannelListISDB.size()=" +mChannelListISDB.size() );
			updateTunerChannelLists(EnTCLDtvType.EN_TCL_ISDB_C.ordinal(), mChannelListISDBC);
			TUtils.logd(TAG, "in updateChannelLists() mChannelListISDBC.size()=" +mChannelListISDBC.size() );
		}
	}
	
	/**
	 * Reloads all channel lists on events 5 and 7.
	 */
	public synchronized void updateByEvent(int msg) {
		TUtils.logd(TAG, "updateByEvent : "+msg);
		// Any other event code is only logged.
		if (msg == 5 || msg == 7) {
			updateChannelLists(UPDATE_BY_ALL);
		}
	}

    /**
     * Passes a null result list so that matches are only counted, with no ProgramInfoInner objects
     * built and no sort order.
     */
    @Override
    public int queryTVServiceCount(String where, String[] selectionArgs) {
        return queryTVServices(where, selectionArgs, null, null);
    }
    
	/**
	 * Results follow scan order: delivery types in the order they are scanned, then channels in
	 * the order they appear in each list.
	 */
	@Override
	public List<ProgramInfoInner> queryTVServices(String where,String[] selectionArgs, String sortOrder) {
		List<ProgramInfoInner> list = new ArrayList<ProgramInfoInner>();
		// With no matches this returns null, not an empty list, so callers must check for null.
		if(queryTVServices(where,selectionArgs,sortOrder,list) == 0) return null;
		return list;
	}

    /**
     * Copies fields one by one into a new ProgramInfoInner and returns null for a null input.
     */
    public ProgramInfoInner toProgramInfo(DvbChannelInfo channelInfo) {
        if (channelInfo != null) {
            ProgramInfoInner programInfo = new ProgramInfoInner();
            programInfo.dbPrimaryKey = channelInfo.channelDBPrimaryKey;
            programInfo.channelId = channelInfo.channelId;
            programInfo.number = channelInfo.channelNumber;
            programInfo.satelliteId = channelInfo.satelliteId;
            // isHide is derived, so a channel that is skipped or deleted is reported as hidden as
            // well as having its own flag set.
            programInfo.isHide = channelInfo.is_skip || channelInfo.is_deleted;
            programInfo.isFavorite = channelInfo.is_favor;
            programInfo.isNumeric = channelInfo.is_numeric;
            programInfo.isLock = channelInfo.is_lock;
            programInfo.isScramble = channelInfo.is_scramble;
            programInfo.isSkip = channelInfo.is_skip;
            programInfo.isDelete = channelInfo.is_deleted;
            programInfo.programName = channelInfo.serviceName;
            programInfo.freq = channelInfo.frequency;
            // The raw serviceType number is used as an ordinal into
            // EnTCLMemberServiceType.values().
            programInfo.serviceType = (EnTCLMemberServiceType.values())[channelInfo.serviceType];
            programInfo.isUnlocked = channelInfo.is_have_unlocked;
            programInfo.isCiOp = channelInfo.is_ci_op;
            programInfo.deliveryType = channelInfo.deliveryType;
            programInfo.serviceID = channelInfo.serviceID;
            programInfo.transportStreamID = channelInfo.transportStreamId;
            programInfo.onID = channelInfo.originalNetworkId;
            programInfo.isHD = channelInfo.is_hd;
            programInfo.lcn = channelInfo.lcn;
            programInfo.simuLcn = channelInfo.simuLcn;
            return programInfo;
        }
        return null;
    }

	/*
	 * find out if channel match the selection conditions
	 */
	private boolean matches(
			TVServiceQueryParameter params,
			DvbChannelInfo channel) {
		int index;

		// Each enabled condition narrows the result and is ANDed with the ones before it; once
		// matched is false, the later blocks are skipped by their matched && guard.
		boolean matched = true;
				
		// A list of allowed values takes precedence over a list of excluded values, and an enabled
		// field with neither list fails every channel.
		if (params.serviceTypeField){
			if( params.serviceTypeValueCount > 0 ) {
				for ( index = 0; index < params.serviceTypeValueCount; index ++) {
					// Query values are narrowed to byte before comparison, so a value of 300
					// becomes 44 and matches a serviceType of 44.
					if( channel.serviceType == ((byte)params.serviceTypeValues[index]) ) break;
				}
				if( index == params.serviceTypeValueCount ) matched  = false;
			}else if( params.serviceTypeNegtiveValueCount > 0 ) {
				for ( index = 0; index < params.serviceTypeNegtiveValueCount; index ++) {
					if( channel.serviceType == ((byte)params.serviceTypeNegtiveValues[index]) ) {
						matched  = false; 
						break;
					}
				}
				if( index == params.serviceTypeNegtiveValueCount ) matched  = true;
			}else{
				// serviceTypeField is set, but neither list has any values.
				matched  = false;
			}
		}
		
		// The deleted, favorite, HD and skipped conditions each require the channel flag to equal
		// the requested flag exactly.
		if (matched && params.deletedField){
			if(channel.is_deleted == params.deleted){
				matched  = true;
			}else{
				matched  = false;
			}
		}

		if (matched && params.favoriteField){
			if(channel.is_favor == params.favorite){
				matched  = true;
			}else{
				matched  = false;
			}
		}

		if (matched && params.hdField){
			if(channel.is_hd == params.isHD){
				matched  = true;
			}else{
				matched  = false;
			}
		}

		if (matched && params.lockedField){
		}

		if (matched && params.scrambledField){
		}

		if (matched && params.skippedField){
			if(channel.is_skip == params.skipped){
				matched  = true;
			}else{
				matched  = false;
			}
		}
		
		
		// The number, channelId and satelliteId conditions accept only an allowed-value list; each
		// query value is narrowed to short, and an empty list rejects the channel.
		if (matched && params.numberField){
			if( params.numberValueCount > 0 ) {
				for ( index = 0; index < params.numberValueCount; index ++) {
					if( channel.channelNumber == ((short)params.numberValues[index]) ) break;
				}
				if( index == params.numberValueCount ) matched  = false;
			}else{
				matched  = false;
			}
		}

		// The lcn, simuLcn and key conditions follow the same include-then-exclude rule as
		// serviceType, but compare the values without narrowing them.
		if (matched && params.lcnField){
			if( params.lcnValueCount > 0 ) {
				for ( index = 0; index < params.lcnValueCount; index ++) {
					if( channel.lcn == params.lcnValues[index] ) break;
				}
				if( index == params.lcnValueCount ) matched  = false;
			}else if( params.lcnNegtiveValueCount > 0 ) {
				for ( index = 0; index < params.lcnNegtiveValueCount; index ++) {
					if( channel.lcn == params.lcnNegtiveValues[index] ) {
						matched  = false;
						break;
					}
				}
				if( index == params.lcnNegtiveValueCount ) matched  = true;
			}else{
				matched  = false;
			}

		}

		if (matched && params.simuLcnField){
			if( params.simuLcnValueCount > 0 ) {
				for ( index = 0; index < params.simuLcnValueCount; index ++) {
					if( channel.simuLcn == params.simuLcnValues[index] ) break;
				}
				if( index == params.simuLcnValueCount ) matched  = false;
			}else if( params.simuLcnNegtiveValueCount > 0 ) {
				for ( index = 0; index < params.simuLcnNegtiveValueCount; index ++) {
					if( channel.simuLcn == params.simuLcnNegtiveValues[index] ) {
						matched  = false;
						break;
					}
				}
				if( index == params.simuLcnNegtiveValueCount ) matched  = true;
			}else{
				matched  = false;
			}

		}

		if (matched && params.keyField){
			if( params.keyValueCount > 0 ) {
				for ( index = 0; index < params.keyValueCount; index ++) {
					if( channel.channelDBPrimaryKey == params.keyValues[index] ) break;
				}
				if( index == params.keyValueCount ) matched  = false;
			}else if( params.keyNegtiveValueCount > 0 ) {
				for ( index = 0; index < params.keyNegtiveValueCount; index ++) {
					if( channel.channelDBPrimaryKey == params.keyNegtiveValues[index] ) {
						matched  = false;
						break;
					}
				}
				if( index == params.keyNegtiveValueCount ) matched  = true;
			}else{
				matched  = false;
			}
		}

		if (matched && params.channelIdField){
			if( params.channelIdValueCount > 0 ) {
				for ( index = 0; index < params.channelIdValueCount; index ++) {
					if( channel.channelId == ((short)params.channelIdValues[index]) ) break;
				}
				if( index == params.channelIdValueCount ) matched  = false;
			}else{
				matched  = false;
			}
		}

		if (matched && params.satelliteIdField){
			if( params.satelliteIdValueCount > 0 ) {
				for ( index = 0; index < params.satelliteIdValueCount; index ++) {
					if( channel.satelliteId == ((short)params.satelliteIdValues[index]) ) break;
				}
				if( index == params.satelliteIdValueCount ) matched  = false;
			}else{
				matched  = false;
			}
		}
		
		// An exact frequency match is tried first; when it fails, the range sections are used
		// instead, so a channel passes if it hits a listed value or satisfies every section.
		if (matched && params.frequencyField) {
			if( params.frequencyValueCount > 0 ) {
				for ( index = 0; index < params.frequencyValueCount; index ++) {
					if( channel.frequency == params.frequencyValues[index] ) break;
				}
				if( index == params.frequencyValueCount ) matched  = false;
			}else{
				matched  = false;
			}

			// fall back to the frequency range conditions (compare actions 1..4)
			if( !matched && params.frequencySectionCount > 0 ){
				// The sections are ANDed: with GREATER 474000 and LESS_EQUAL 858000, a channel at
				// 500000 passes both, while one at 474000 fails the first section. A compare
				// action that is not one of the four leaves matched unchanged.
				matched=true;
				for ( index = 0; index < params.frequencySectionCount; index ++) {
					if( params.frequencyCompareActions[index] == TVServiceQueryParameter.COMPARE_GREATER ){
						if( channel.frequency <= params.frequencySections[index] ) matched&=false; else matched&=true;
					}else if( params.frequencyCompareActions[index] == TVServiceQueryParameter.COMPARE_GREATER_EQUAL ){
						if( channel.frequency < params.frequencySections[index] ) matched&=false; else matched&=true;
					}else if( params.frequencyCompareActions[index] == TVServiceQueryParameter.COMPARE_LESS ){
						if( channel.frequency >= params.frequencySections[index] ) matched&=false; else matched&=true;
					}else if( params.frequencyCompareActions[index] == TVServiceQueryParameter.COMPARE_LESS_EQUAL ){
						if( channel.frequency > params.frequencySections[index] ) matched&=false; else matched&=true;
					}
					// Returns as soon as one section fails, because no later section can restore
					// the match.
					if( !matched ) return matched;
				}
			}
		}
		
		// With no fields enabled, every channel matches.
		return matched;
	}
	
	/**
	 * query channel which match the conditions; synchronized with the reloads, which clear and
	 * refill the lists in place
	 */
	private synchronized int queryTVServices(String where, String[] selectionArgs,
            String sortOrder, List<ProgramInfoInner> programInfoList) {
		
		int count = 0;
		String para = null;
		
		// para is built only for the log line below.
		if( selectionArgs != null ) {
			para = "[";
		    for (int i = 0; i < selectionArgs.length; i++) {
		        para += selectionArgs[i]+",";
		    }
		    para +="]";
		}
		
		// A where clause that cannot be parsed gives null params, and the query then returns 0.
		TVServiceQueryParameter params = TVServiceQueryParameter.parseQueryParameter(where, selectionArgs, sortOrder);
		TUtils.logd(TAG, "entering queryTVServices("+where+","+para+","+sortOrder+"),parsed param="+params);
		
		if( params != null ) {
			List<DvbChannelInfo> channelList;
			DvbChannelInfo channel;
			// With deliveryTypeField set, only the listed types are scanned. An out-of-range type
			// yields a null list and is skipped, and a type listed twice has its channels counted
			// and added twice.
			if( params.deliveryTypeField ) {
				for( int i = 0; i < params.deliveryTypeValueCount; i++ ) {
					// Works on the live cached list, which is safe only because this method holds
					// the same lock as the reloads.
					channelList = getChannelListByTunerType(params.deliveryTypeValues[i]);
					if( channelList != null ) {
						for( int j = 0; j < channelList.size();j++ ){
							channel = channelList.get(j);
							if( matches(params, channel) ) {
								if(programInfoList != null ) programInfoList.add(toProgramInfo(channel));
								count ++;
							}
						}
					}
				}
			}else{
				// Without a delivery-type filter, every type index below EN_TCL_MAX is scanned;
				// indices that have no list yield null and are skipped.
				for( int i = 0; i < EnTCLDtvType.EN_TCL_MAX.ordinal();i++ ){
					channelList = getChannelListByTunerType(i);
					if( channelList != null ) {
						for( int j = 0; j < channelList.size();j++ ){
							channel = channelList.get(j);
							if( matches(params, channel) ) {
								if(programInfoList != null ) programInfoList.add(toProgramInfo(channel));
								count ++;
							}
						}
					}
				}
			}
		}else{
			TUtils.logd(TAG, "in queryTVServices(),can not parse selection parameter");
		}
		
		TUtils.logd(TAG, "leaving queryTVServices(),count="+count);
		// The count is the same whether or not a result list was passed.
		return count;
	}


	/**
	 * Not synchronized itself; each step takes the lock through the synchronized methods it calls.
	 */
	@Override
	public void updateChannelInfo(int srcChannelId, int destChannelId, boolean updateAll) {
		
		DvbChannelInfo channelInfo;
		
		TUtils.logd(TAG, "enter updateChannelInfo("+srcChannelId+","+destChannelId+","+updateAll+")");
		// updateAll reloads every list from the API and ignores both channel ids.
		if( updateAll ){
			updateChannelLists(UPDATE_BY_ALL);
		}else{
			// -1 means no channel for that role; otherwise the cached record is looked up and
			// passed to TvChannelApi.updateChannelInfo with the same id.
			if( srcChannelId != -1 ){
				channelInfo = getProgramFormList(srcChannelId);
				if( channelInfo != null ) {
					// An id that is not found in any cached list is skipped without any error.
					mTvChannelApi.updateChannelInfo(srcChannelId, channelInfo);
				}
			}
			
			if( destChannelId != -1 ){
				channelInfo = getProgramFormList(destChannelId);
				if( channelInfo != null ) {
					mTvChannelApi.updateChannelInfo(destChannelId, channelInfo);
				}
			}
		}
		
	}
	
	/**
	 * Searches in three stages, from cheapest to broadest, and returns the first channel whose
	 * channelId matches, or null.
	 */
	private synchronized DvbChannelInfo getProgramFormList(int channelId) {
		
		DvbChannelInfo channelInfo = null;
		// query current tuner type list first
		if( mCurrentTunerChannelList != null ) {
			for ( int i = 0; i < mCurrentTunerChannelList.size(); i++ ){
				if( mCurrentTunerChannelList.get(i).channelId == channelId ) {
					channelInfo = mCurrentTunerChannelList.get(i);
					break;
				}
			}
		}
		
		// refresh the current tuner type list and search it again
		if( channelInfo == null ){
			// The tuner type may have changed since the cache was set, so it is re-resolved before
			// the second search; this also updates the cache for later calls.
			mCurrentTunerChannelList = getChannelListByTunerType(mTuner.getTuner());
			if( mCurrentTunerChannelList != null ) {
				for ( int i = 0; i < mCurrentTunerChannelList.size(); i++ ){
					if( mCurrentTunerChannelList.get(i).channelId == channelId ) {
						channelInfo = mCurrentTunerChannelList.get(i);
						break;
					}
				}
			}
		}
		
		// Last resort: searches every type's list in type order. This can search the current
		// tuner's list a second time.
		if( channelInfo == null ) {
			// query all tuner type list
			for( int tunerType = 0; tunerType < EnTCLDtvType.EN_TCL_MAX.ordinal(); tunerType++ ){
				List<DvbChannelInfo> channelList = getChannelListByTunerType(tunerType);
				if( channelList != null ) {
					for ( int i = 0; i < channelList.size(); i++ ){
						if( channelList.get(i).channelId == channelId ) {
							// Returns directly without updating mCurrentTunerChannelList, so a hit
							// in another type's list does not change the cache.
							return channelList.get(i);
						}
					}
				}
			}
		}
		return channelInfo;
	}
	
	
}
