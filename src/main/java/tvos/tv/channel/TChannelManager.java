/*
 * Connects a public channel and content-rating API to lower-level TV service singletons and a
 * channel proxy. A rating block is a TContentRating made of a system name, a main rating and
 * optional sub-ratings. Private converters turn it into the integer levels or bitmasks stored
 * through TvLockApi (a parental level and a content lock level) or TvChannelApi's native rating
 * slots, and getBlockedRatings runs them backwards to rebuild objects from whatever is stored.
 * Channel edits (clear, move, swap, save, unlock) call TvChannelApi first and notify the channel
 * proxy through updateChannelInfo only after success; proxy exceptions are printed and swallowed.
 * The API handles are fetched once in the constructor and shared by every method.
 */
package tvos.tv.channel;

import android.content.Context;

import com.ralsadex.tosapi.atv.TvLockApi;
import com.ralsadex.tosapi.atv.TvVideoApi;
import com.ralsadex.tosapi.common.TVServiceQueryParameter;
import com.ralsadex.tosapi.common.TvChannelApi;
import com.ralsadex.tosapi.dtv.DtvCiApi;
import com.ralsadex.tosapi.dtv.Tuner;
import com.ralsadex.tosapi.model.DvbChannelInfo;
import com.ralsadex.tvmanager.aidl.ITvChannelProxy;
import com.ralsadex.tvmanager.vo.EnTCLCountry;

import java.util.ArrayList;
import java.util.List;

import tvos.tv.TManager;
import tvos.tv.TUtils;
import tvos.tv.channel.caption.TClosedCaption;
import tvos.tv.channel.rating.TContentRating;
import tvos.tv.channel.utils.TArrayList;
import tvos.tv.channel.utils.TListIterator;
import tvos.tv.common.ProgramInfoInner;
import tvos.tv.common.TEventRegister;
import tvos.tv.impl.TClosedCaptionInner;
import tvos.tv.impl.TManagerInner;

/**
 * The constructor is protected, so only code in this package or a subclass can create an instance.
 * All state is the set of API handles fetched at construction plus the last TSelection handed out.
 */
public class TChannelManager {
    private static final String TAG = "TChannelManager";

    /**
     * Levels for the CA_TV_EN system, written to and read from one native rating slot. They run
     * from 0 to 6, and 7 is the OFF value: removing a block writes it, unknown names map to it,
     * and getBlockedRatings reports nothing when the slot holds 7 or more.
     */
    private static final int CA_TV_EN_EXEMPT = 0;
    private static final int CA_TV_EN_C = 1;
    private static final int CA_TV_EN_C8 = 2;
    private static final int CA_TV_EN_G = 3;
    private static final int CA_TV_EN_PG = 4;
    private static final int CA_TV_EN_14 = 5;
    private static final int CA_TV_EN_18 = 6;
    private static final int CA_TV_EN_OFF = 7;

    /**
     * Levels for the CA_TV_FR system. The sequence jumps from 2 to 4, so no name converts to or
     * from 3. 7 is the OFF value used for removal and for unknown names.
     */
    private static final int CA_TV_FR_E = 0;
    private static final int CA_TV_FR_G = 1;
    private static final int CA_TV_FR_8 = 2;
    private static final int CA_TV_FR_13 = 4;
    private static final int CA_TV_FR_16 = 5;
    private static final int CA_TV_FR_18 = 6;
    private static final int CA_TV_FR_OFF = 7;

    /**
     * Levels for the US_MV system, from 0 to 5, with 6 as OFF. getBlockedRatings reports one US_MV
     * entry only for stored values 0 to 5.
     */
    private static final int US_MV_G = 0;
    private static final int US_MV_PG = 1;
    private static final int US_MV_PG13 = 2;
    private static final int US_MV_R = 3;
    private static final int US_MV_NC17 = 4;
    private static final int US_MV_X = 5;
    private static final int US_MV_OFF = 6;

    /**
     * Parental levels shared by the DVB and ES_DVB systems; each value equals its age number and 0
     * means no age limit. The ES_DVB converters also use a literal 19 for ES_DVB_X, which has no
     * named constant here. These values go straight into TvLockApi.setParentalControlRating.
     */
    private static final int DVB_AGE_NONE = 0;
    private static final int DVB_AGE_4 = 4;
    private static final int DVB_AGE_5 = 5;
    private static final int DVB_AGE_6 = 6;
    private static final int DVB_AGE_7 = 7;
    private static final int DVB_AGE_8 = 8;
    private static final int DVB_AGE_9 = 9;
    private static final int DVB_AGE_10 = 10;
    private static final int DVB_AGE_11 = 11;
    private static final int DVB_AGE_12 = 12;
    private static final int DVB_AGE_13 = 13;
    private static final int DVB_AGE_14 = 14;
    private static final int DVB_AGE_15 = 15;
    private static final int DVB_AGE_16 = 16;
    private static final int DVB_AGE_17 = 17;
    private static final int DVB_AGE_18 = 18;

    /**
     * Parental levels for the BR_TV age rating. Value 1 is not used, so a stored 1 converts to no
     * name and getBlockedRatings then omits the whole BR_TV entry.
     */
    private static final int INT_BR_TV_L = 0;
    private static final int INT_BR_TV_10 = 2;
    private static final int INT_BR_TV_12 = 3;
    private static final int INT_BR_TV_14 = 4;
    private static final int INT_BR_TV_16 = 5;
    private static final int INT_BR_TV_18 = 6;

    /**
     * Parental levels for the AU_TV system; they are not in name order, and 19 is the none value
     * written on removal and returned for unknown names. Only AV, G, M, MA, PG and R have string
     * conversions, so a stored 3 yields no AU_TV entry.
     */
    private static final int LEVEL_AU_TV_ALL = 3;
    private static final int LEVEL_AU_TV_AV = 17;
    private static final int LEVEL_AU_TV_G = 9;
    private static final int LEVEL_AU_TV_M = 13;
    private static final int LEVEL_AU_TV_MA = 15;
    private static final int LEVEL_AU_TV_NONE = 19;
    private static final int LEVEL_AU_TV_PG = 11;
    private static final int LEVEL_AU_TV_R = 18;

    protected Context mContext;
    protected TManagerInner mTManager;
    /**
     * Channel proxy notified after each successful channel edit and used for service queries.
     * Every call through it is wrapped in try/catch because it can throw.
     */
    protected ITvChannelProxy mIChannelProxy;
    /**
     * Tuner singleton; its tuner index is read and written as a TEnTunerType ordinal.
     */
    private Tuner mTuner = null;
    private TvVideoApi mTvVideoApi;
    /**
     * Handle for channel-list operations and the native rating slots (US_TV bitmask, US_MV,
     * CA_TV_EN, CA_TV_FR, unrated block and RRT reset).
     */
    private TvChannelApi mTvChannelApi;
    /**
     * Holds the parental control rating and content lock level used by the DVB, ES_DVB, BR_TV and
     * AU_TV systems.
     */
    private TvLockApi mTvLockApi;
    /**
     * Used only by editTVServices to clear channels when the query targets the cam field.
     */
    private DtvCiApi mDtvCiApi;
    /**
     * Replaced by every createSelection call, so it refers to the most recent selection only.
     */
    private TSelection mTSelection = null;
    protected TEventRegister mTEventRegister;

    /**
     * The cast to TManagerInner throws ClassCastException if TManager.getInstance returns another
     * TManager type. The proxy and API singletons are fetched once here and every later method
     * uses them without null checks.
     */
    protected TChannelManager(Context context) {
        mContext = context;
        mTManager = (TManagerInner)TManager.getInstance(context);
        mIChannelProxy = mTManager.getTvChannelProxy();

        mTvVideoApi = TvVideoApi.getInstance();
        mTvChannelApi = TvChannelApi.getInstance();
        mTuner = Tuner.getInstance();
        mTvLockApi = TvLockApi.getInstance();
        mDtvCiApi = DtvCiApi.getInstance();
    }

    /**
     * Converts a stored parental level to an ES_DVB main rating: 0 gives ES_DVB_ALL, 4 to 18 give
     * ES_DVB_n, 19 gives ES_DVB_X, and anything else (1 to 3, negatives, above 19) gives null. For
     * example 12 gives "ES_DVB_12", while 2 gives null and getBlockedRatings then reports no
     * ES_DVB entry.
     */
    private String ESDVBRatingIntToString(final int level){
        String ratingStr;
        if(level==DVB_AGE_4)
            ratingStr="ES_DVB_4";
        else if(level==DVB_AGE_5)
            ratingStr="ES_DVB_5";
        else if(level==DVB_AGE_6)
            ratingStr="ES_DVB_6";
        else if(level==DVB_AGE_7)
            ratingStr="ES_DVB_7";
        else if(level==DVB_AGE_8)
            ratingStr="ES_DVB_8";
        else if(level==DVB_AGE_9)
            ratingStr="ES_DVB_9";
        else if(level==DVB_AGE_10)
            ratingStr="ES_DVB_10";
        else if(level==DVB_AGE_11)
            ratingStr="ES_DVB_11";
        else if(level==DVB_AGE_12)
            ratingStr="ES_DVB_12";
        else if(level==DVB_AGE_13)
            ratingStr="ES_DVB_13";
        else if(level==DVB_AGE_14)
            ratingStr="ES_DVB_14";
        else if(level==DVB_AGE_15)
            ratingStr="ES_DVB_15";
        else if(level==DVB_AGE_16)
            ratingStr="ES_DVB_16";
        else if(level==DVB_AGE_17)
            ratingStr="ES_DVB_17";
        else if(level==DVB_AGE_18)
            ratingStr="ES_DVB_18";
        else if(level==DVB_AGE_NONE)
            ratingStr="ES_DVB_ALL";
        else if(level==19)
            ratingStr="ES_DVB_X";
        else
            ratingStr=null;
        return ratingStr;
    }

    /**
     * Reverse of ESDVBRatingIntToString. Comparing against the string literal keeps a null main
     * rating from throwing, and null, ES_DVB_ALL or any unknown name all fall through to
     * DVB_AGE_NONE (0). For example "ES_DVB_16" gives 16 and "ES_DVB_X" gives 19. The rating
     * object itself must be non-null.
     */
    private int ESDVBRatingObjectToInt(final TContentRating rating){
        String mainRating = rating.getMainRating();
        if("ES_DVB_4".equals(mainRating))
            return DVB_AGE_4;
        if("ES_DVB_5".equals(mainRating))
            return DVB_AGE_5;
        if("ES_DVB_6".equals(mainRating))
            return DVB_AGE_6;
        if("ES_DVB_7".equals(mainRating))
            return DVB_AGE_7;
        if("ES_DVB_8".equals(mainRating))
            return DVB_AGE_8;
        if("ES_DVB_9".equals(mainRating))
            return DVB_AGE_9;
        if("ES_DVB_10".equals(mainRating))
            return DVB_AGE_10;
        if("ES_DVB_11".equals(mainRating))
            return DVB_AGE_11;
        if("ES_DVB_12".equals(mainRating))
            return DVB_AGE_12;
        if("ES_DVB_13".equals(mainRating))
            return DVB_AGE_13;
        if("ES_DVB_14".equals(mainRating))
            return DVB_AGE_14;
        if("ES_DVB_15".equals(mainRating))
            return DVB_AGE_15;
        if("ES_DVB_16".equals(mainRating))
            return DVB_AGE_16;
        if("ES_DVB_17".equals(mainRating))
            return DVB_AGE_17;
        if("ES_DVB_18".equals(mainRating))
            return DVB_AGE_18;
        if("ES_DVB_X".equals(mainRating))
            return 19;
        return DVB_AGE_NONE;
    }

    /**
     * Maps an AU_TV parental level to its name. Only 17, 9, 13, 15, 11 and 18 have names; 3, 19
     * and every other value give null, which getBlockedRatings treats as no AU_TV block.
     */
    private String auRatingLevelInt2String(int rating) {
        String ret = null;
        switch (rating) {
        case LEVEL_AU_TV_AV:
            ret = "AU_TV_AV";
            break;
        case LEVEL_AU_TV_G:
            ret = "AU_TV_G";
            break;
        case LEVEL_AU_TV_M:
            ret = "AU_TV_M";
            break;
        case LEVEL_AU_TV_MA:
            ret = "AU_TV_MA";
            break;
        case LEVEL_AU_TV_PG:
            ret = "AU_TV_PG";
            break;
        case LEVEL_AU_TV_R:
            ret = "AU_TV_R";
            break;
        default:
            break;
        }
        return ret;
    }

    /**
     * Calls equals on the argument, so a null name throws; editBlockedRating checks for null
     * before calling. Unknown names give LEVEL_AU_TV_NONE (19). For example "AU_TV_M" gives 13.
     */
    private int auRatingLevelString2Int(String rating) {
        int ret = LEVEL_AU_TV_NONE;
        if (rating.equals("AU_TV_AV")) {
            ret = LEVEL_AU_TV_AV;
        } else if (rating.equals("AU_TV_G")) {
            ret = LEVEL_AU_TV_G;
        } else if (rating.equals("AU_TV_M")) {
            ret = LEVEL_AU_TV_M;
        } else if (rating.equals("AU_TV_MA")) {
            ret = LEVEL_AU_TV_MA;
        } else if (rating.equals("AU_TV_PG")) {
            ret = LEVEL_AU_TV_PG;
        } else if (rating.equals("AU_TV_R")) {
            ret = LEVEL_AU_TV_R;
        }
        return ret;
    }

    /**
     * Maps a stored BR_TV parental level (0 and 2 to 6) to its name; 1 and any other value give
     * null.
     */
    private String BRAgeRatingIntToString(int rating) {
        String ret =null;
        switch(rating){
        case INT_BR_TV_L:
            ret = "BR_TV_L";
            break;
        case INT_BR_TV_10:
            ret = "BR_TV_10";
            break;
        case INT_BR_TV_12:
            ret = "BR_TV_12";
            break;
        case INT_BR_TV_14:
            ret = "BR_TV_14";
            break;
        case INT_BR_TV_16:
            ret = "BR_TV_16";
            break;
        case INT_BR_TV_18:
            ret = "BR_TV_18";
            break;
        default:
            break;
        }
        return ret;

    }

    /**
     * Returns -1 for a null or unknown main rating, so editBlockedRating can tell "no age part"
     * apart from a real level and leave the stored parental level alone. For example "BR_TV_14"
     * gives 4.
     */
    private int BRAgeRatingObjectToInt(TContentRating rating){
        String mainRating = rating.getMainRating();
        if(mainRating!=null){
            if("BR_TV_L".equals(mainRating)){
                return INT_BR_TV_L;
            }else if("BR_TV_10".equals(mainRating)){
                return INT_BR_TV_10;
            }else if("BR_TV_12".equals(mainRating)){
                return INT_BR_TV_12;
            }else if("BR_TV_14".equals(mainRating)){
                return INT_BR_TV_14;
            }else if("BR_TV_16".equals(mainRating)){
                return INT_BR_TV_16;
            }else if("BR_TV_18".equals(mainRating)){
                return INT_BR_TV_18;
            }
        }
        return -1;
    }

    /**
     * Maps 4 to 18 to "DVB_n". 0 and every value outside that range give null; getBlockedRatings
     * calls this only after checking the 4 to 18 range, so it never adds a null DVB name.
     */
    private String DVBRatingIntToString(int rating) {
        String ret = null;

        switch (rating) {
        case DVB_AGE_NONE:
            break;
        case DVB_AGE_4:
            ret = "DVB_4";
            break;
        case DVB_AGE_5:
            ret = "DVB_5";
            break;
        case DVB_AGE_6:
            ret = "DVB_6";
            break;
        case DVB_AGE_7:
            ret = "DVB_7";
            break;
        case DVB_AGE_8:
            ret = "DVB_8";
            break;
        case DVB_AGE_9:
            ret = "DVB_9";
            break;
        case DVB_AGE_10:
            ret = "DVB_10";
            break;
        case DVB_AGE_11:
            ret = "DVB_11";
            break;
        case DVB_AGE_12:
            ret = "DVB_12";
            break;
        case DVB_AGE_13:
            ret = "DVB_13";
            break;
        case DVB_AGE_14:
            ret = "DVB_14";
            break;
        case DVB_AGE_15:
            ret = "DVB_15";
            break;
        case DVB_AGE_16:
            ret = "DVB_16";
            break;
        case DVB_AGE_17:
            ret = "DVB_17";
            break;
        case DVB_AGE_18:
            ret = "DVB_18";
            break;
        default:
            break;
        }
        return ret;
    }

    /**
     * Reverse of DVBRatingIntToString; a null or unknown main rating gives DVB_AGE_NONE (0), the
     * same value removal writes. The rating object must be non-null.
     */
    private int DVBRatingObjectToInt(final TContentRating rating) {
        String mainRating = rating.getMainRating();
        if("DVB_4".equals(mainRating))
            return DVB_AGE_4;
        if("DVB_5".equals(mainRating))
            return DVB_AGE_5;
        if("DVB_6".equals(mainRating))
            return DVB_AGE_6;
        if("DVB_7".equals(mainRating))
            return DVB_AGE_7;
        if("DVB_8".equals(mainRating))
            return DVB_AGE_8;
        if("DVB_9".equals(mainRating))
            return DVB_AGE_9;
        if("DVB_10".equals(mainRating))
            return DVB_AGE_10;
        if("DVB_11".equals(mainRating))
            return DVB_AGE_11;
        if("DVB_12".equals(mainRating))
            return DVB_AGE_12;
        if("DVB_13".equals(mainRating))
            return DVB_AGE_13;
        if("DVB_14".equals(mainRating))
            return DVB_AGE_14;
        if("DVB_15".equals(mainRating))
            return DVB_AGE_15;
        if("DVB_16".equals(mainRating))
            return DVB_AGE_16;
        if("DVB_17".equals(mainRating))
            return DVB_AGE_17;
        if("DVB_18".equals(mainRating))
            return DVB_AGE_18;
        return DVB_AGE_NONE;
    }

    // Content lock level: 0 none, 1 D, 2 V, 3 S, 4 D+V, 5 D+S, 6 S+V, 7 D+S+V
    private List<String> BRContentRatingIntToString(int rating) {
        // Returns a new list each time, empty rather than null for an out-of-range level. The
        // order of names in combined levels (7 gives V, S, D) does not matter to
        // BRContentRatingObjectToInt, which only sets flags.
        List<String> ret = new ArrayList<String>();
        switch(rating){
        case 0:
            ret.add("BR_TV_N");
            break;
        case 1:
            ret.add("BR_TV_D");
            break;
        case 2:
            ret.add("BR_TV_V");
            break;
        case 3:
            ret.add("BR_TV_S");
            break;
        case 4:
            ret.add("BR_TV_V");
            ret.add("BR_TV_D");
            break;
        case 5:
            ret.add("BR_TV_S");
            ret.add("BR_TV_D");
            break;
        case 6:
            ret.add("BR_TV_S");
            ret.add("BR_TV_V");
            break;
        case 7:
            ret.add("BR_TV_V");
            ret.add("BR_TV_S");
            ret.add("BR_TV_D");
            break;
        default:
            break;
        }
        return ret;
    }

    /**
     * Scans the sub-ratings into four flags and combines them using the encoding in the comment
     * above. For example ["BR_TV_V", "BR_TV_D"] sets D and V and gives 4, and ["BR_TV_S",
     * "BR_TV_V"] gives 6. Duplicates and unknown names change nothing, and a null list or one with
     * no known name gives -1.
     */
    private int BRContentRatingObjectToInt(TContentRating rating){
        List<String> ratings = rating.getSubRatings();
        int dFlag = 0;
        int vFlag = 0;
        int sFlag = 0;
        int nFlag = 0;
        int i=0;
        int ret = -1;

        if(ratings != null){
            for(;i<ratings.size();i++){
                String str = ratings.get(i);
                if("BR_TV_D".equals(str))
                    dFlag = 1;
                else if("BR_TV_V".equals(str))
                    vFlag = 1;
                else if("BR_TV_S".equals(str))
                    sFlag = 1;
                else if("BR_TV_N".equals(str))
                    nFlag = 1;
            }
        }

        // BR_TV_N is tested first, so it wins over any D, V or S in the same list and gives 0.
        if(nFlag==1)
            ret = 0;
        else if(dFlag==1){
            if(sFlag==1){
                if(vFlag==1)
                    ret = 7;
                else
                    ret = 5;
            }else{
                if(vFlag == 1)
                    ret = 4;
                else
                    ret = 1;

            }

        }else{
            if(vFlag==1){
                if(sFlag == 1)
                    ret = 6;
                else
                    ret = 2;
            }else if(sFlag == 1){
                ret = 3;
            }
        }

        return ret;
    }

    /**
     * Converts a stored CA_TV_EN level 0 to 6 to its name; 7 (OFF) and any other value give null.
     */
    private String caTVENRatingLevelInt2String(int rating) {
        String ret = null;

        switch (rating) {
        case CA_TV_EN_EXEMPT:
            ret = "CA_TV_EN_EXEMPT";
            break;
        case CA_TV_EN_C:
            ret = "CA_TV_EN_C";
            break;
        case CA_TV_EN_C8:
            ret = "CA_TV_EN_C8";
            break;
        case CA_TV_EN_G:
            ret = "CA_TV_EN_G";
            break;
        case CA_TV_EN_PG:
            ret = "CA_TV_EN_PG";
            break;
        case CA_TV_EN_14:
            ret = "CA_TV_EN_14";
            break;
        case CA_TV_EN_18:
            ret = "CA_TV_EN_18";
            break;
        default:
            break;
        }

        return ret;
    }

    /**
     * Calls equals on the argument, so the name must be non-null. Unknown names give CA_TV_EN_OFF
     * (7), so blocking with an unrecognised name writes the OFF value. For example "CA_TV_EN_G"
     * gives 3.
     */
    private int caTVENRatingLevelString2Int(String rating) {
        int ret = CA_TV_EN_OFF;

        if (rating.equals("CA_TV_EN_EXEMPT"))
            ret = CA_TV_EN_EXEMPT;
        else if (rating.equals("CA_TV_EN_C"))
            ret = CA_TV_EN_C;
        else if (rating.equals("CA_TV_EN_C8"))
            ret = CA_TV_EN_C8;
        else if (rating.equals("CA_TV_EN_G"))
            ret = CA_TV_EN_G;
        else if (rating.equals("CA_TV_EN_PG"))
            ret = CA_TV_EN_PG;
        else if (rating.equals("CA_TV_EN_14"))
            ret = CA_TV_EN_14;
        else if (rating.equals("CA_TV_EN_18"))
            ret = CA_TV_EN_18;

        return ret;
    }

    /**
     * Converts a stored CA_TV_FR level to its name; 3, 7 and any value outside the named set give
     * null.
     */
    private String caTVFRRatingLevelInt2String(int rating) {
        String ret = null;

        switch (rating) {
        case CA_TV_FR_E:
            ret = "CA_TV_FR_E";
            break;
        case CA_TV_FR_G:
            ret = "CA_TV_FR_G";
            break;
        case CA_TV_FR_8:
            ret = "CA_TV_FR_8";
            break;
        case CA_TV_FR_13:
            ret = "CA_TV_FR_13";
            break;
        case CA_TV_FR_16:
            ret = "CA_TV_FR_16";
            break;
        case CA_TV_FR_18:
            ret = "CA_TV_FR_18";
            break;
        default:
            break;
        }

        return ret;
    }

    /**
     * The name must be non-null; unknown names give CA_TV_FR_OFF (7). For example "CA_TV_FR_13"
     * gives 4, not 3, following the constants above.
     */
    private int caTVFRRatingLevelString2Int(String rating) {
        int ret = CA_TV_FR_OFF;

        if (rating.equals("CA_TV_FR_E"))
            ret = CA_TV_FR_E;
        else if (rating.equals("CA_TV_FR_G"))
            ret = CA_TV_FR_G;
        else if (rating.equals("CA_TV_FR_8"))
            ret = CA_TV_FR_8;
        else if (rating.equals("CA_TV_FR_13"))
            ret = CA_TV_FR_13;
        else if (rating.equals("CA_TV_FR_16"))
            ret = CA_TV_FR_16;
        else if (rating.equals("CA_TV_FR_18"))
            ret = CA_TV_FR_18;

        return ret;
    }

    /**
     * Converts a stored US_MV level 0 to 5 to its name; 6 (OFF) and other values give null.
     */
    private String usMVRatingLevelInt2String(int rating) {
        String ret = null;

        switch (rating) {
        case US_MV_G:
            ret = "US_MV_G";
            break;
        case US_MV_PG:
            ret = "US_MV_PG";
            break;
        case US_MV_PG13:
            ret = "US_MV_PG13";
            break;
        case US_MV_R:
            ret = "US_MV_R";
            break;
        case US_MV_NC17:
            ret = "US_MV_NC17";
            break;
        case US_MV_X:
            ret = "US_MV_X";
            break;
        default:
            break;
        }

        return ret;
    }

    /**
     * The name must be non-null; unknown names give US_MV_OFF (6). For example "US_MV_R" gives 3.
     */
    private int usMVRatingLevelString2Int(String rating) {
        int ret = US_MV_OFF;

        if (rating.equals("US_MV_G"))
            ret = US_MV_G;
        else if (rating.equals("US_MV_PG"))
            ret = US_MV_PG;
        else if (rating.equals("US_MV_PG13"))
            ret = US_MV_PG13;
        else if (rating.equals("US_MV_R"))
            ret = US_MV_R;
        else if (rating.equals("US_MV_NC17"))
            ret = US_MV_NC17;
        else if (rating.equals("US_MV_X"))
            ret = US_MV_X;

        return ret;
    }

    /**
     * Dispatches on the rating system and writes the new block state. A null rating, a null system
     * or main rating, or an unknown system does nothing. Every system except US_TV stores a single
     * level, so adding a block overwrites any earlier block of that system, and removal writes
     * that system's none or OFF value whichever rating is passed. BR_TV removal is the exception
     * and clears only when the stored values match. US_TV keeps a bitmask and adds or removes
     * bits.
     */
    private void editBlockedRating(TContentRating rating, boolean block) {
        int parentalLevel = 0;
        
        // Logging runs before the null checks, so calls that turn out to be no-ops still appear in
        // the log.
        TUtils.logd(TAG, "in editBlockedRating(" + rating + "),add=" + block);
        if (rating != null) {
            String system = rating.getRatingSystem();
            String main = rating.getMainRating();

            if (system != null && main != null) {
                if (system.equals("ES_DVB")) {
                    if (block) {
                        // For example blocking "ES_DVB_16" writes 16 as the parental level.
                        parentalLevel = ESDVBRatingObjectToInt(rating);
                        mTvLockApi.setParentalControlRating(parentalLevel);
                        return;
                    } else {
                        // Removing any ES_DVB rating resets the parental level to 0 whatever was
                        // stored. This branch has no return, but no later code runs because the
                        // remaining branches are else-ifs.
                        parentalLevel = DVB_AGE_NONE;
                        mTvLockApi.setParentalControlRating(parentalLevel);
                    }
                } else if (system.equals("DVB")) {
                    if (block) {
                        parentalLevel = DVBRatingObjectToInt(rating);
                        mTvLockApi.setParentalControlRating(parentalLevel);
                    } else {
                        parentalLevel = DVB_AGE_NONE;
                        mTvLockApi.setParentalControlRating(parentalLevel);
                    }
                    return;
                } else if (system.equals("BR_TV")) {
                    // Both parts are converted before the add/remove choice because the removal
                    // path compares them against the stored values.
                    parentalLevel = BRAgeRatingObjectToInt(rating);
                    int contentLevel = BRContentRatingObjectToInt(rating);
                    if (block) {
                        // A -1 means the object named nothing for that part, so that part keeps
                        // its stored value. For example main "BR_TV_14" with no sub-ratings writes
                        // parental level 4 and leaves the content lock level unchanged.
                        if (parentalLevel >= 0)
                            mTvLockApi.setParentalControlRating(parentalLevel);
                        if (contentLevel >= 0)
                            mTvLockApi.setContentLockLevel(contentLevel);
                    } else {
                        // The stored levels are read so removal clears only a part that exactly
                        // matches what is stored. For example, with parental level 4 stored,
                        // removing BR_TV_12 (3) leaves 4 in place, while removing BR_TV_14 writes
                        // 0.
                        int oldParentalLevel = mTvLockApi.getParentalControlRating();
                        int oldContentLevel = mTvLockApi.getContentLockLevel();
                        if (parentalLevel >= 0 && parentalLevel == oldParentalLevel)
                            mTvLockApi.setParentalControlRating(0);
                        if (contentLevel >= 0 && contentLevel == oldContentLevel) {
                            mTvLockApi.setContentLockLevel(0);
                        }
                    }
                    return;
                } else if (system.equals("AU_TV")) {
                    // Removal writes LEVEL_AU_TV_NONE (19) whatever main rating the object names.
                    parentalLevel = block ? auRatingLevelString2Int(main) : LEVEL_AU_TV_NONE;
                    mTvLockApi.setParentalControlRating(parentalLevel);
                    return;
                } else if (system.equals("US_TV")) {
                    // index 0 holds the US TV block bitmask
                    int level = mTvChannelApi.native_getRating(TvChannelApi.E_TOS_SAFETY_VCHIP_TYPE_US_RATING_VALUE);
                    // This is a read-modify-write of the bitmask: the stored mask is read first
                    // and only this rating's bits are set or cleared, so other US_TV blocks
                    // survive. If the main rating is not one of the six US_TV ages, info is null
                    // and nothing is written. For example, with 0 stored, adding US_TV_PG with
                    // US_TV_V sets bits 3 and 12 and writes 8 + 4096 = 4104.
                    RatingBlockInfoUsTv info = RatingBlockInfoUsTv.objValuetoRatingBlockInfo(rating);
                    if (info != null) {
                        level = RatingBlockInfoUsTv.blockInfoToInt(level, info, block);
                        mTvChannelApi.native_setRating(TvChannelApi.E_TOS_SAFETY_VCHIP_TYPE_US_RATING_VALUE, level);
                    }
                    return;
                } else if (system.equals("US_MV")) {
                    // Blocking writes the level of the named US_MV rating; removal writes
                    // US_MV_OFF (6) whichever rating is passed.
                    this.mTvChannelApi.native_setRating(TvChannelApi.E_TOS_SAFETY_VCHIP_TYPE_US_MOVIE_LEVEL,
                            block ? usMVRatingLevelString2Int(main) : US_MV_OFF);
                    return;
                } else if (system.equals("CA_TV_EN")) {
                    // Same single-slot scheme as US_MV, with CA_TV_EN_OFF (7) written on removal.
                    this.mTvChannelApi.native_setRating(TvChannelApi.E_TOS_SAFETY_VCHIP_TYPE_CAN_ENG_RATING_VALUE,
                            block ? caTVENRatingLevelString2Int(main) : CA_TV_EN_OFF);
                    return;
                } else if (system.equals("CA_TV_FR")) {
                    // Same scheme for CA_TV_FR, with CA_TV_FR_OFF (7) written on removal.
                    this.mTvChannelApi.native_setRating(TvChannelApi.E_TOS_SAFETY_VCHIP_TYPE_CAN_FRE_RATING_VALUE,
                            block ? caTVFRRatingLevelString2Int(main) : CA_TV_FR_OFF);
                    return;
                } else {
                    return;
                }
            } else{
                return;
            }
        } else {
            return;
        }
    }

    /**
     * Returns nothing, so callers cannot see whether the rating was recognised or written;
     * getBlockedRatings or isRatingBlocked can be used to check afterwards.
     */
    public void addBlockedRating(TContentRating rating) {
        this.editBlockedRating(rating, true);
    }

    /**
     * The proxy is told to refresh everything (-1, -1, true) only when the clear succeeded. A
     * proxy exception is printed and the method still returns true.
     */
    public boolean clearAllServices() {
        boolean ret = mTvChannelApi.clearAllChannelList();
        if (ret) {
            try {
                mIChannelProxy.updateChannelInfo(-1, -1, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * CQAM and ATSC share TATSCScanner, which receives the requested type. Any other type,
     * including TUNER_MAX or null, returns null.
     */
    public TScanner createScanner(TEnTunerType type) {
        TScanner scanner = null;

        if (type == TEnTunerType.TUNER_DVBS)
            scanner = new TDVBSScanner();
        else if (type == TEnTunerType.TUNER_DVBT)
            scanner = new TDVBTScanner();
        else if (type == TEnTunerType.TUNER_DVBC)
            scanner = new TDVBCScanner();
        else if (type == TEnTunerType.TUNER_ISDB)
            scanner = new TISDBScanner();
        else if (type == TEnTunerType.TUNER_ISDB_C)
            scanner = new TISDBCScanner();
        else if (type == TEnTunerType.TUNER_DTMB)
            scanner = new TDTMBScanner();
        else if (type == TEnTunerType.TUNER_CQAM || type == TEnTunerType.TUNER_ATSC)
            scanner = new TATSCScanner(type);

        return scanner;
    }

    /**
     * Each call builds a new TSelection and overwrites mTSelection, so the field tracks only the
     * latest one.
     */
    public TSelection createSelection() {
        mTSelection = new TSelection();
        return mTSelection;
    }
    
    /**
     * Holds one boolean per bit of the US_TV block bitmask: bits 0 to 5 are ages and bits 6 to 19
     * are age-specific content flags. Objects convert into it with objValuetoRatingBlockInfo,
     * stored masks with intValueToRatingBlockInfo, it is applied to a mask with blockInfoToInt,
     * and contains tests one block against another.
     */
    private static class RatingBlockInfoUsTv {
        public boolean b_TV_Y_block_age = false;
        public boolean b_TV_Y7_block_age = false;
        public boolean b_TV_G_block_age = false;
        public boolean b_TV_PG_block_age = false;
        public boolean b_TV_14_block_age = false;
        public boolean b_TV_MA_block_age = false;
        public boolean b_TV_Y_block_content = false;
        public boolean b_TV_Y7_block_content = false;
        public boolean b_TV_Y7_FV_block_content = false;
        public boolean b_TV_PG_D_block_content = false;
        public boolean b_TV_PG_L_block_content = false;
        public boolean b_TV_PG_S_block_content = false;
        public boolean b_TV_PG_V_block_content = false;
        public boolean b_TV_14_D_block_content = false;
        public boolean b_TV_14_L_block_content = false;
        public boolean b_TV_14_S_block_content = false;
        public boolean b_TV_14_V_block_content = false;
        public boolean b_TV_MA_L_block_content = false;
        public boolean b_TV_MA_S_block_content = false;
        public boolean b_TV_MA_V_block_content = false;

        /**
         * Age bits: Y=1, Y7=2, G=4, PG=8, 14=16, MA=32.
         */
        private static final int TV_Y_BLOCK_AGE_MASK = 1 << 0;
        private static final int TV_Y7_BLOCK_AGE_MASK = 1 << 1;
        private static final int TV_G_BLOCK_AGE_MASK = 1 << 2;
        private static final int TV_PG_BLOCK_AGE_MASK = 1 << 3;
        private static final int TV_14_BLOCK_AGE_MASK = 1 << 4;
        private static final int TV_MA_BLOCK_AGE_MASK = 1 << 5;

        /**
         * Content bits 6 to 19, grouped by the age they belong to; for example PG_V is 1 << 12 =
         * 4096 and MA_V is 1 << 19.
         */
        private static final int TV_Y_BLOCK_CONTENT_MASK = 1 << 6;
        private static final int TV_Y7_BLOCK_CONTENT_MASK = 1 << 7;
        private static final int TV_Y7_FV_BLOCK_CONTENT_MASK = 1 << 8;
        private static final int TV_PG_D_BLOCK_CONTENT_MASK = 1 << 9;
        private static final int TV_PG_L_BLOCK_CONTENT_MASK = 1 << 10;
        private static final int TV_PG_S_BLOCK_CONTENT_MASK = 1 << 11;
        private static final int TV_PG_V_BLOCK_CONTENT_MASK = 1 << 12;
        private static final int TV_14_D_BLOCK_CONTENT_MASK = 1 << 13;
        private static final int TV_14_L_BLOCK_CONTENT_MASK = 1 << 14;
        private static final int TV_14_S_BLOCK_CONTENT_MASK = 1 << 15;
        private static final int TV_14_V_BLOCK_CONTENT_MASK = 1 << 16;
        private static final int TV_MA_L_BLOCK_CONTENT_MASK = 1 << 17;
        private static final int TV_MA_S_BLOCK_CONTENT_MASK = 1 << 18;
        private static final int TV_MA_V_BLOCK_CONTENT_MASK = 1 << 19;

        /**
         * Checks only the fields that are true in part and requires each one to be true in in as
         * well; fields false in part are ignored. If either argument is null the result is true.
         * For example, with part set to PG age plus PG_V, an in built from mask 4104 gives true,
         * while one built from mask 8 gives false.
         */
        public static final boolean contains(final RatingBlockInfoUsTv in, final RatingBlockInfoUsTv part) {
            if (in != null && part != null) {
                boolean ret = true;

                if (part.b_TV_Y_block_age) {
                    ret &= in.b_TV_Y_block_age == part.b_TV_Y_block_age;
                }
                if (part.b_TV_Y7_block_age) {
                    ret  &= in.b_TV_Y7_block_age == part.b_TV_Y7_block_age;
                }
                if (part.b_TV_G_block_age) {
                    ret  &= in.b_TV_G_block_age == part.b_TV_G_block_age;
                }
                if (part.b_TV_PG_block_age) {
                    ret  &= in.b_TV_PG_block_age == part.b_TV_PG_block_age;
                }
                if (part.b_TV_14_block_age) {
                    ret  &= in.b_TV_14_block_age == part.b_TV_14_block_age;
                }
                if (part.b_TV_MA_block_age) {
                    ret  &= in.b_TV_MA_block_age == part.b_TV_MA_block_age;
                }
                if (part.b_TV_Y_block_content) {
                    ret  &= in.b_TV_Y_block_content == part.b_TV_Y_block_content;
                }
                if (part.b_TV_Y7_block_content) {
                    ret  &= in.b_TV_Y7_block_content == part.b_TV_Y7_block_content;
                }
                if (part.b_TV_Y7_FV_block_content) {
                    ret  &= in.b_TV_Y7_FV_block_content == part.b_TV_Y7_FV_block_content;
                }
                if (part.b_TV_PG_D_block_content) {
                    ret  &= in.b_TV_PG_D_block_content == part.b_TV_PG_D_block_content;
                }
                if (part.b_TV_PG_L_block_content) {
                    ret  &= in.b_TV_PG_L_block_content == part.b_TV_PG_L_block_content;
                }
                if (part.b_TV_PG_S_block_content) {
                    ret  &= in.b_TV_PG_S_block_content == part.b_TV_PG_S_block_content;
                }
                if (part.b_TV_PG_V_block_content) {
                    ret  &= in.b_TV_PG_V_block_content == part.b_TV_PG_V_block_content;
                }
                if (part.b_TV_14_D_block_content) {
                    ret  &= in.b_TV_14_D_block_content == part.b_TV_14_D_block_content;
                }
                if (part.b_TV_14_L_block_content) {
                    ret  &= in.b_TV_14_L_block_content == part.b_TV_14_L_block_content;
                }
                if (part.b_TV_14_S_block_content) {
                    ret  &= in.b_TV_14_S_block_content == part.b_TV_14_S_block_content;
                }
                if (part.b_TV_14_V_block_content) {
                    ret  &= in.b_TV_14_V_block_content == part.b_TV_14_V_block_content;
                }
                if (part.b_TV_MA_L_block_content) {
                    ret  &= in.b_TV_MA_L_block_content == part.b_TV_MA_L_block_content;
                }
                if (part.b_TV_MA_S_block_content) {
                    ret  &= in.b_TV_MA_S_block_content == part.b_TV_MA_S_block_content;
                }
                if (part.b_TV_MA_V_block_content) {
                    ret  &= in.b_TV_MA_V_block_content == part.b_TV_MA_V_block_content;
                }

                return ret;
            }
            return true;
        }

        /**
         * Adding ORs in each mask whose field is set; removing ANDs with its complement. Bits that
         * info does not name are left as they were. For example, removing PG plus PG_V from 4104
         * gives 0, while removing US_TV_PG with no sub-ratings clears only bit 3 and leaves 4096.
         */
        public static final int blockInfoToInt(final int level_old, final RatingBlockInfoUsTv info, final boolean add) {
            int level = level_old;

            if (add) {
                if (info.b_TV_Y_block_age)
                    level |= TV_Y_BLOCK_AGE_MASK;
                if (info.b_TV_Y7_block_age)
                    level |= TV_Y7_BLOCK_AGE_MASK;
                if (info.b_TV_G_block_age)
                    level |= TV_G_BLOCK_AGE_MASK;
                if (info.b_TV_PG_block_age)
                    level |= TV_PG_BLOCK_AGE_MASK;
                if (info.b_TV_14_block_age)
                    level |= TV_14_BLOCK_AGE_MASK;
                if (info.b_TV_MA_block_age)
                    level |= TV_MA_BLOCK_AGE_MASK;

                if (info.b_TV_Y_block_content)
                    level |= TV_Y_BLOCK_CONTENT_MASK;
                if (info.b_TV_Y7_block_content)
                    level |= TV_Y7_BLOCK_CONTENT_MASK;
                if (info.b_TV_Y7_FV_block_content)
                    level |= TV_Y7_FV_BLOCK_CONTENT_MASK;
                if (info.b_TV_PG_D_block_content)
                    level |= TV_PG_D_BLOCK_CONTENT_MASK;
                if (info.b_TV_PG_L_block_content)
                    level |= TV_PG_L_BLOCK_CONTENT_MASK;
                if (info.b_TV_PG_S_block_content)
                    level |= TV_PG_S_BLOCK_CONTENT_MASK;
                if (info.b_TV_PG_V_block_content)
                    level |= TV_PG_V_BLOCK_CONTENT_MASK;
                if (info.b_TV_14_D_block_content)
                    level |= TV_14_D_BLOCK_CONTENT_MASK;
                if (info.b_TV_14_L_block_content)
                    level |= TV_14_L_BLOCK_CONTENT_MASK;
                if (info.b_TV_14_S_block_content)
                    level |= TV_14_S_BLOCK_CONTENT_MASK;
                if (info.b_TV_14_V_block_content)
                    level |= TV_14_V_BLOCK_CONTENT_MASK;
                if (info.b_TV_MA_L_block_content)
                    level |= TV_MA_L_BLOCK_CONTENT_MASK;
                if (info.b_TV_MA_S_block_content)
                    level |= TV_MA_S_BLOCK_CONTENT_MASK;
                if (info.b_TV_MA_V_block_content)
                    level |= TV_MA_V_BLOCK_CONTENT_MASK;
            } else {
                if (info.b_TV_Y_block_age)
                    level &= ~TV_Y_BLOCK_AGE_MASK;
                if (info.b_TV_Y7_block_age)
                    level &= ~TV_Y7_BLOCK_AGE_MASK;
                if (info.b_TV_G_block_age)
                    level &= ~TV_G_BLOCK_AGE_MASK;
                if (info.b_TV_PG_block_age)
                    level &= ~TV_PG_BLOCK_AGE_MASK;
                if (info.b_TV_14_block_age)
                    level &= ~TV_14_BLOCK_AGE_MASK;
                if (info.b_TV_MA_block_age)
                    level &= ~TV_MA_BLOCK_AGE_MASK;

                if (info.b_TV_Y_block_content)
                    level &= ~TV_Y_BLOCK_CONTENT_MASK;
                if (info.b_TV_Y7_block_content)
                    level &= ~TV_Y7_BLOCK_CONTENT_MASK;
                if (info.b_TV_Y7_FV_block_content)
                    level &= ~TV_Y7_FV_BLOCK_CONTENT_MASK;
                if (info.b_TV_PG_D_block_content)
                    level &= ~TV_PG_D_BLOCK_CONTENT_MASK;
                if (info.b_TV_PG_L_block_content)
                    level &= ~TV_PG_L_BLOCK_CONTENT_MASK;
                if (info.b_TV_PG_S_block_content)
                    level &= ~TV_PG_S_BLOCK_CONTENT_MASK;
                if (info.b_TV_PG_V_block_content)
                    level &= ~TV_PG_V_BLOCK_CONTENT_MASK;
                if (info.b_TV_14_D_block_content)
                    level &= ~TV_14_D_BLOCK_CONTENT_MASK;
                if (info.b_TV_14_L_block_content)
                    level &= ~TV_14_L_BLOCK_CONTENT_MASK;
                if (info.b_TV_14_S_block_content)
                    level &= ~TV_14_S_BLOCK_CONTENT_MASK;
                if (info.b_TV_14_V_block_content)
                    level &= ~TV_14_V_BLOCK_CONTENT_MASK;
                if (info.b_TV_MA_L_block_content)
                    level &= ~TV_MA_L_BLOCK_CONTENT_MASK;
                if (info.b_TV_MA_S_block_content)
                    level &= ~TV_MA_S_BLOCK_CONTENT_MASK;
                if (info.b_TV_MA_V_block_content)
                    level &= ~TV_MA_V_BLOCK_CONTENT_MASK;
            }

            return level;
        }

        /**
         * Each field is set from its mask bit; testing > 0 works because every mask is at or below
         * bit 19, well below the sign bit. A level of -1 has all bits set and turns every field
         * on, which is why getBlockedRatings checks for -1 before calling this.
         */
        public static final RatingBlockInfoUsTv intValueToRatingBlockInfo(final int level) {
            RatingBlockInfoUsTv rating = new RatingBlockInfoUsTv();

            rating.b_TV_Y_block_age = (level & TV_Y_BLOCK_AGE_MASK) > 0;
            rating.b_TV_Y7_block_age = (level & TV_Y7_BLOCK_AGE_MASK) > 0;
            rating.b_TV_G_block_age = (level & TV_G_BLOCK_AGE_MASK) > 0;
            rating.b_TV_PG_block_age = (level & TV_PG_BLOCK_AGE_MASK) > 0;
            rating.b_TV_14_block_age = (level & TV_14_BLOCK_AGE_MASK) > 0;
            rating.b_TV_MA_block_age = (level & TV_MA_BLOCK_AGE_MASK) > 0;

            rating.b_TV_Y_block_content = (level & TV_Y_BLOCK_CONTENT_MASK) > 0;
            rating.b_TV_Y7_block_content = (level & TV_Y7_BLOCK_CONTENT_MASK) > 0;
            rating.b_TV_Y7_FV_block_content = (level & TV_Y7_FV_BLOCK_CONTENT_MASK) > 0;
            rating.b_TV_PG_D_block_content = (level & TV_PG_D_BLOCK_CONTENT_MASK) > 0;
            rating.b_TV_PG_L_block_content = (level & TV_PG_L_BLOCK_CONTENT_MASK) > 0;
            rating.b_TV_PG_S_block_content = (level & TV_PG_S_BLOCK_CONTENT_MASK) > 0;
            rating.b_TV_PG_V_block_content = (level & TV_PG_V_BLOCK_CONTENT_MASK) > 0;
            rating.b_TV_14_D_block_content = (level & TV_14_D_BLOCK_CONTENT_MASK) > 0;
            rating.b_TV_14_L_block_content = (level & TV_14_L_BLOCK_CONTENT_MASK) > 0;
            rating.b_TV_14_S_block_content = (level & TV_14_S_BLOCK_CONTENT_MASK) > 0;
            rating.b_TV_14_V_block_content = (level & TV_14_V_BLOCK_CONTENT_MASK) > 0;
            rating.b_TV_MA_L_block_content = (level & TV_MA_L_BLOCK_CONTENT_MASK) > 0;
            rating.b_TV_MA_S_block_content = (level & TV_MA_S_BLOCK_CONTENT_MASK) > 0;
            rating.b_TV_MA_V_block_content = (level & TV_MA_V_BLOCK_CONTENT_MASK) > 0;

            return rating;
        }

        /**
         * The main rating must be non-null because equals is called on it. Only the age field for
         * the main rating is set, plus the content fields that age accepts from the sub-ratings:
         * Y7 takes only FV, PG and 14 take D, L, S and V, MA takes L, S and V, and Y and G ignore
         * sub-ratings. For example US_TV_MA with [US_TV_D, US_TV_V] sets MA age and MA_V and drops
         * D. An unknown main rating returns null.
         */
        public static final RatingBlockInfoUsTv objValuetoRatingBlockInfo(final TContentRating contentRating) {
            RatingBlockInfoUsTv rating = new RatingBlockInfoUsTv();
            String ratingAge = null;
            List<String> ratingContent = null;
            boolean ret = false;

            contentRating.getRatingSystem();
            ratingAge = contentRating.getMainRating();
            ratingContent = contentRating.getSubRatings();
            if (ratingAge.equals("US_TV_Y")) {
                rating.b_TV_Y_block_age = true;
                ret = true;
            } else if (ratingAge.equals("US_TV_Y7")) {
                rating.b_TV_Y7_block_age = true;
                if (ratingContent != null) {
                    for (int i = 0; i < ratingContent.size(); i++) {
                        if (ratingContent.get(i).equals("US_TV_FV")) {
                            rating.b_TV_Y7_FV_block_content = true;
                        }
                    }
                }
                ret = true;
            } else if (ratingAge.equals("US_TV_G")) {
                rating.b_TV_G_block_age = true;
                ret = true;
            } else if (ratingAge.equals("US_TV_PG")) {
                rating.b_TV_PG_block_age = true;
                if (ratingContent != null) {
                    for (int i = 0; i < ratingContent.size(); i++) {
                        String content = ratingContent.get(i);

                        if (content.equals("US_TV_D")) {
                            rating.b_TV_PG_D_block_content = true;
                        } else if (content.equals("US_TV_L")) {
                            rating.b_TV_PG_L_block_content = true;
                        } else if (content.equals("US_TV_S")) {
                            rating.b_TV_PG_S_block_content = true;
                        } else if (content.equals("US_TV_V")) {
                            rating.b_TV_PG_V_block_content = true;
                        }
                    }
                }
                ret = true;
            } else if (ratingAge.equals("US_TV_14")) {
                rating.b_TV_14_block_age = true;
                if (ratingContent != null) {
                    for (int i = 0; i < ratingContent.size(); i++) {
                        String content = ratingContent.get(i);

                        if (content.equals("US_TV_D")) {
                            rating.b_TV_14_D_block_content = true;
                        } else if (content.equals("US_TV_L")) {
                            rating.b_TV_14_L_block_content = true;
                        } else if (content.equals("US_TV_S")) {
                            rating.b_TV_14_S_block_content = true;
                        } else if (content.equals("US_TV_V")) {
                            rating.b_TV_14_V_block_content = true;
                        }
                    }
                }
                ret = true;
            } else if (ratingAge.equals("US_TV_MA")) {
                rating.b_TV_MA_block_age = true;
                if (ratingContent != null) {
                    for (int i = 0; i < ratingContent.size(); i++) {
                        String content = ratingContent.get(i);

                        if (content.equals("US_TV_L")) {
                            rating.b_TV_MA_L_block_content = true;
                        } else if (content.equals("US_TV_S")) {
                            rating.b_TV_MA_S_block_content = true;
                        } else if (content.equals("US_TV_V")) {
                            rating.b_TV_MA_V_block_content = true;
                        }
                    }
                }

                ret = true;
            }

            return ret ? rating : null;
        }
    }

    /**
     * Rebuilds the blocked set from stored state in a fixed order: up to six US_TV entries (one
     * per age bit), then at most one each for US_MV, CA_TV_EN and CA_TV_FR, then one parental
     * entry whose system depends on the system country. Every object is created with the domain
     * "tvos.tv". The list is new each call and empty when nothing is blocked.
     */
    public List<TContentRating> getBlockedRatings() {
        List<TContentRating> ret = new ArrayList<TContentRating>();

        //US_TV
        int level = this.mTvChannelApi.native_getRating(TvChannelApi.E_TOS_SAFETY_VCHIP_TYPE_US_RATING_VALUE);

        // -1 from the native slot means no value is available, so no US_TV entries are produced.
        if (level != -1) {
            String ratingAge = null;
            List<String> ratingContent = new ArrayList<String>();
            boolean isAgeActivited = false;

            // Each age block below follows the same pattern: reset the locals, collect the content
            // names for that age, and add one object only if the age bit is set. Content bits
            // whose age bit is clear are therefore never reported. For example mask 4104 produces
            // a single US_TV_PG entry with [US_TV_V].
            RatingBlockInfoUsTv rating = RatingBlockInfoUsTv.intValueToRatingBlockInfo(level);

            isAgeActivited |= rating.b_TV_Y_block_age;
            if (rating.b_TV_Y_block_age) {
                ratingAge = "US_TV_Y";
            }
            if (isAgeActivited) {
                ret.add(TContentRating.createRating("tvos.tv", "US_TV", ratingAge,
                        ratingContent));
            }
            ratingContent = null;

            isAgeActivited = false;
            ratingAge = null;
            ratingContent = new ArrayList<String>();
            isAgeActivited |= rating.b_TV_Y7_block_age;
            if (rating.b_TV_Y7_block_age) {
                ratingAge = "US_TV_Y7";
            }
            // The only content flag reported under Y7 is FV.
            if (rating.b_TV_Y7_FV_block_content) {
                ratingContent.add("US_TV_FV");
            }
            if (isAgeActivited) {
                ret.add(TContentRating.createRating("tvos.tv", "US_TV", ratingAge,
                        ratingContent));
            }
            ratingContent = null;

            isAgeActivited = false;
            ratingAge = null;
            ratingContent = new ArrayList<String>();
            isAgeActivited |= rating.b_TV_G_block_age;
            if (rating.b_TV_G_block_age) {
                ratingAge = "US_TV_G";
            }
            if (isAgeActivited) {
                ret.add(TContentRating.createRating("tvos.tv", "US_TV", ratingAge,
                        ratingContent));
            }
            ratingContent = null;

            isAgeActivited = false;
            ratingAge = null;
            ratingContent = new ArrayList<String>();
            isAgeActivited |= rating.b_TV_PG_block_age;
            if (rating.b_TV_PG_block_age) {
                ratingAge = "US_TV_PG";
            }
            // Sub-ratings are always listed in D, L, S, V order, whatever order was used when
            // blocking.
            if (rating.b_TV_PG_D_block_content) {
                ratingContent.add("US_TV_D");
            }
            if (rating.b_TV_PG_L_block_content) {
                ratingContent.add("US_TV_L");
            }
            if (rating.b_TV_PG_S_block_content) {
                ratingContent.add("US_TV_S");
            }
            if (rating.b_TV_PG_V_block_content) {
                ratingContent.add("US_TV_V");
            }
            if (isAgeActivited) {
                ret.add(TContentRating.createRating("tvos.tv", "US_TV", ratingAge,
                        ratingContent));
            }
            ratingContent = null;

            isAgeActivited = false;
            ratingAge = null;
            ratingContent = new ArrayList<String>();
            isAgeActivited |= rating.b_TV_14_block_age;
            if (rating.b_TV_14_block_age) {
                ratingAge = "US_TV_14";
            }
            if (rating.b_TV_14_D_block_content) {
                ratingContent.add("US_TV_D");
            }
            if (rating.b_TV_14_L_block_content) {
                ratingContent.add("US_TV_L");
            }
            if (rating.b_TV_14_S_block_content) {
                ratingContent.add("US_TV_S");
            }
            if (rating.b_TV_14_V_block_content) {
                ratingContent.add("US_TV_V");
            }
            if (isAgeActivited) {
                ret.add(TContentRating.createRating("tvos.tv", "US_TV", ratingAge,
                        ratingContent));
            }
            ratingContent = null;

            isAgeActivited = false;
            ratingAge = null;
            ratingContent = new ArrayList<String>();
            isAgeActivited |= rating.b_TV_MA_block_age;
            if (rating.b_TV_MA_block_age) {
                ratingAge = "US_TV_MA";
            }
            // MA has no D flag, so only L, S and V can appear here.
            if (rating.b_TV_MA_L_block_content) {
                ratingContent.add("US_TV_L");
            }
            if (rating.b_TV_MA_S_block_content) {
                ratingContent.add("US_TV_S");
            }
            if (rating.b_TV_MA_V_block_content) {
                ratingContent.add("US_TV_V");
            }
            if (isAgeActivited) {
                ret.add(TContentRating.createRating("tvos.tv", "US_TV", ratingAge,
                        ratingContent));
            }
        }

        //US_MV
        level = this.mTvChannelApi.native_getRating(TvChannelApi.E_TOS_SAFETY_VCHIP_TYPE_US_MOVIE_LEVEL);
        if (level >=0 && level < US_MV_OFF) // 0 is block G
            ret.add(TContentRating.createRating("tvos.tv", "US_MV",
                    this.usMVRatingLevelInt2String(level), null));

        //CA_EN
        level = this.mTvChannelApi.native_getRating(TvChannelApi.E_TOS_SAFETY_VCHIP_TYPE_CAN_ENG_RATING_VALUE);
        // The range check keeps OFF (7) and negative error values from producing an entry.
        if (level >=0 && level < CA_TV_EN_OFF) {
            ret.add(TContentRating.createRating("tvos.tv", "CA_TV_EN",
                    this.caTVENRatingLevelInt2String(level), null));
        }

        //CA_FR
        level = this.mTvChannelApi.native_getRating(TvChannelApi.E_TOS_SAFETY_VCHIP_TYPE_CAN_FRE_RATING_VALUE);
        if (level >= 0 && level < CA_TV_FR_OFF) {
            ret.add(TContentRating.createRating("tvos.tv", "CA_TV_FR",
                    this.caTVFRRatingLevelInt2String(level), null));
        }

        //DVB PCL
        EnTCLCountry country = mTvChannelApi.getSystemCountry();
        // Both values are read up front although only the Brazil branch uses the content lock
        // level.
        int parentalRating = mTvLockApi.getParentalControlRating();
        int contentLockLevel = mTvLockApi.getContentLockLevel();
        // The country decides which system the single stored parental level is read as. For
        // example a stored 12 gives ES_DVB_12 in Spain, DVB_12 in the final branch, and no entry
        // in Brazil or Australia, where 12 has no name.
        if (country == EnTCLCountry.EN_TCL_SPAIN) {
            String ratingString = ESDVBRatingIntToString(parentalRating);
            if (ratingString != null) {
                ret.add(TContentRating.createRating("tvos.tv", "ES_DVB", ratingString, null));
            }
        } else if (country == EnTCLCountry.EN_TCL_BRAZIL) {
            // A BR_TV entry appears only when the age part has a name, so a content lock level
            // stored with an unnamed age is not reported.
            String ratingString = BRAgeRatingIntToString(parentalRating);
            if (ratingString != null) {
                List<String> ratings = BRContentRatingIntToString(contentLockLevel);
                ret.add(TContentRating.createRating("tvos.tv", "BR_TV", ratingString, ratings));
            }
        } else if (country == EnTCLCountry.EN_TCL_AUSTRALIA) {
            String ratingString = auRatingLevelInt2String(parentalRating);
            if (ratingString != null) {
                ret.add(TContentRating.createRating("tvos.tv", "AU_TV", ratingString, null));
            }
        } else {
            // The 4 to 18 check keeps 0 (no limit) and ES_DVB-only values such as 19 out of the
            // DVB result.
            if (parentalRating >= DVB_AGE_4 && parentalRating <= DVB_AGE_18) {
                String ratingString = DVBRatingIntToString(parentalRating);
                ret.add(TContentRating.createRating("tvos.tv", "DVB", ratingString, null));
            }
        }
        // Each returned rating is written to the log on every call, not only in debug mode.
        for (int i = 0; i < ret.size(); i++) {
            TUtils.logd(TAG, "in getBlockedRatings(),ret[" + i + "]=" + ret.get(i));
        }
        return ret;
    }

    public TVService getBootChannel() {
        // Returns null when the API has no power-on channel; otherwise the channel info is
        // converted to a TVService.
        DvbChannelInfo info = mTvChannelApi.getPowerOnChannel();
        if (info != null) {
            return TVService.innerDvbChannel2TVService(info);
        } else {
            return null;
        }
    }

    public TClosedCaption getClosedCaption(int service) {
        // The service value is passed straight through; TClosedCaptionInner decides what it means
        // and what is returned.
        return TClosedCaptionInner.getInstance(service);
    }

    public TVService getCurrentService() {
        // Stack trace index 2 is the frame that called getCurrentService, so the logged name is
        // the caller's. The stack walk runs only when debug logging is on.
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName());
        TVService ret = TVService.innerDvbChannel2TVService(mTvChannelApi.getCurrentProgramInfo());
        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName() + ",ret=" + ret);
        return ret;
    }

    public TEnTunerType getCurrentTunerType() {
        // The stored tuner index is treated as a TEnTunerType ordinal, the same value
        // setCurrentTunerType writes. Negative values and anything at or beyond TUNER_MAX's
        // ordinal return null.
        TEnTunerType[] types = TEnTunerType.values();
        int tunerIndex = mTuner.getTuner();

        if (tunerIndex >= 0 && tunerIndex < TEnTunerType.TUNER_MAX.ordinal()) {
            return types[tunerIndex];
        } else {
            return null;
        }
    }

    public TVService getService(int id) {
        // The id is passed directly to the program lookup and the result goes to the converter
        // without a null check here.
        DvbChannelInfo info = mTvChannelApi.getProgramByChannelId(id);
        return TVService.innerDvbChannel2TVService(info);
    }

    public boolean getUnratedRatingBlock() {
        // Only 1 counts as blocked; 0, -1 or any other value returns false.
        int ret = mTvChannelApi.native_getRating(TvChannelApi.E_TOS_SAFETY_VCHIP_TYPE_BLOCK_UNRATED);
        return ret == 1;
    }

    /**
     * The rating and its system must be non-null. US_TV uses bitmask containment; US_MV, CA_TV_EN
     * and CA_TV_FR return true only when the stored level equals this rating's level exactly. For
     * example, with US_MV level 3 stored, US_MV_R gives true and US_MV_PG gives false. DVB,
     * ES_DVB, BR_TV and AU_TV ratings always return false here.
     */
    public boolean isRatingBlocked(TContentRating rating) {
        boolean ret = false;
        String system = rating.getRatingSystem();
        if (system.equals("US_TV")) {
            RatingBlockInfoUsTv containee = RatingBlockInfoUsTv.objValuetoRatingBlockInfo(rating);
            // The whole stored mask is expanded so contains can check every bit the rating object
            // sets.
            RatingBlockInfoUsTv container = RatingBlockInfoUsTv.intValueToRatingBlockInfo(this.mTvChannelApi.native_getRating(TvChannelApi.E_TOS_SAFETY_VCHIP_TYPE_US_RATING_VALUE));
            ret = RatingBlockInfoUsTv.contains(container, containee);
        } else if (system.equals("US_MV")) {
            int enUsMvLevel = this.mTvChannelApi.native_getRating(TvChannelApi.E_TOS_SAFETY_VCHIP_TYPE_US_MOVIE_LEVEL);
            int objUsMvLevel = this.usMVRatingLevelString2Int(rating.getMainRating());
            ret = enUsMvLevel == objUsMvLevel;
        } else if (system.equals("CA_TV_EN")) {
            int enCAEnLevel = this.mTvChannelApi.native_getRating(TvChannelApi.E_TOS_SAFETY_VCHIP_TYPE_CAN_ENG_RATING_VALUE);
            int objCAEnLevel = this.caTVENRatingLevelString2Int(rating.getMainRating());
            ret = enCAEnLevel == objCAEnLevel;
        } else if (system.equals("CA_TV_FR")) {
            int enCAFrLevel = this.mTvChannelApi.native_getRating(TvChannelApi.E_TOS_SAFETY_VCHIP_TYPE_CAN_FRE_RATING_VALUE);
            int objCAFrLevel = this.caTVFRRatingLevelString2Int(rating.getMainRating());
            ret = enCAFrLevel == objCAFrLevel;
        }

        return ret;
    }

    /**
     * Null arguments return false without any call. real_move is forwarded and the fourth argument
     * is false, while swapService passes false and true to the same API. The proxy is told about
     * both channel ids only after a successful move.
     */
    public boolean moveService(TVService src, TVService before, boolean real_move) {
        boolean ret = false;

        if (src != null && before != null) {
            ret = mTvChannelApi.moveProgram(src.getChannelId(), before.getChannelId(), real_move, false);
            if (ret) {
                try {
                    mIChannelProxy.updateChannelInfo(src.getChannelId(), before.getChannelId(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * An exception from the proxy returns 0, the same value as an empty result.
     */
    public int queryTVServiceCount(String selection, String[] args) {
        int ret = 0;
        try {
            ret = mIChannelProxy.queryTVServiceCount(selection, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Each ProgramInfoInner from the proxy is converted into a TVService in a TArrayList and a
     * list iterator over it is returned. A null list or any exception returns null rather than an
     * empty iterator, so callers must check for null.
     */
    public TListIterator<TVService> queryTVServices(String selection, String[] args, String sortOrder) {
        TListIterator<TVService> ret = null;

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "entering " + Thread.currentThread().getStackTrace()[2].getMethodName()+",selection=" + selection);
        try {
            List<ProgramInfoInner> list = mIChannelProxy.queryTVServices(selection, args, sortOrder);

            if (list != null) {
                TArrayList<TVService> tmpList = new TArrayList<TVService>();
                for (int i = 0; i < list.size(); i++)
                    tmpList.add(TVService.innerProgram2Outer(list.get(i)));
                ret = tmpList.listIterator();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TUtils.isDebugEnabled())
            TUtils.logd(TAG, "leaving " + Thread.currentThread().getStackTrace()[2].getMethodName());

        return ret;
    }

    /**
     * Removal goes through the same dispatch as addBlockedRating; for most systems it clears the
     * stored level whatever rating is passed.
     */
    public void removeBlockedRating(TContentRating rating) {
        this.editBlockedRating(rating, false);
    }

    /**
     * Always returns null; callers must handle that.
     */
    public TDisplayWindow requestDisplay() {
        return null;
    }

    /**
     * Always returns null; callers must handle that.
     */
    public TNetworkInterface requestNetwork() {
        return null;
    }

    /**
     * Writes 0 to the RRT reset slot and returns the native status unchanged.
     */
    public int resetRRT() {
        return this.mTvChannelApi.native_setRating(TvChannelApi.E_TOS_SAFETY_VCHIP_TYPE_RTT_RESET, 0);
    }

    /**
     * The save result picks the notification: 1 triggers a full refresh (-1, -1, true), 0 updates
     * just this channel's id, and any other value returns false without notifying. An exception
     * from the save itself returns false.
     */
    public boolean saveService(TVService service) {
        int ret;

        try {
            ret = mTvChannelApi.saveProgram(service);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // once saved, a failing notification still counts as success
        try {
            if (ret == 1) {
                mIChannelProxy.updateChannelInfo(-1, -1, true);
            } else if (ret == 0) {
                mIChannelProxy.updateChannelInfo(service.getChannelId(), -1, false);
            } else
                return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public boolean setCurrentTunerType(TEnTunerType type) {
        // Writes the type's ordinal as the tuner index; only a 0 status counts as success. A null
        // type throws.
        return mTuner.setTuner(type.ordinal()) == 0;
    }

    public int setUnratedRatingBlock(boolean block) {
        // Stores 1 to block unrated content and 0 to allow it, and returns the native status.
        return mTvChannelApi.native_setRating(TvChannelApi.E_TOS_SAFETY_VCHIP_TYPE_BLOCK_UNRATED, block ? 1 : 0);
    }

    /**
     * Same flow as moveService except for the two flags passed to moveProgram. Null arguments
     * return false and only a successful swap notifies the proxy with both ids.
     */
    public boolean swapService(TVService src, TVService dst) {
        boolean ret = false;

        if (src != null && dst != null) {
            ret = mTvChannelApi.moveProgram(src.getChannelId(), dst.getChannelId(), false, true);
            if (ret) {
                try {
                    mIChannelProxy.updateChannelInfo(src.getChannelId(), dst.getChannelId(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * After unlocking, the current service is looked up again to get its channel id for the proxy.
     * A null service skips the notification, and exceptions are printed while the method still
     * returns the unlock result.
     */
    public boolean unlockAndPlayCurrentService() {
        boolean ret = mTvChannelApi.playLockProgram();
        if (ret) {
            try {
                TVService service = getCurrentService();
                if (service != null)
                    mIChannelProxy.updateChannelInfo(service.getChannelId(), -1, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Only the "delete" action does anything; any other action, a null action or a selection that
     * does not parse returns false. When the parsed query targets the cam field with isCam true,
     * operator channels are cleared through the CI API and the delivery-type route is not taken.
     * Otherwise channels are cleared per delivery type.
     */
    public boolean editTVServices(String selection, String[] args, String action) {
        boolean deleted = false;

        if (action != null) {
            TVServiceQueryParameter param = TVServiceQueryParameter.parseQueryParameter(selection, args, null);

            if (param != null) {
                if (param.camField && param.isCam) {
                    if (action.equals("delete")) {
                        deleted = mDtvCiApi.clearOPChannels();
                    }
                } else {
                    if (param.deliveryTypeField) {
                        if (action.equals("delete")) {
                            // Each delivery type value is passed as a tuner index. deleted keeps
                            // only the last call's result and stays false when there are no values.
                            for (int i = 0; i < param.deliveryTypeValueCount; i++) {
                                int tunerIndex = param.deliveryTypeValues[i];
                                deleted = mTvChannelApi.clearChannelListByTuner(tunerIndex);
                            }
                        }
                    }
                }
            }
        }
        // The args array is concatenated directly, so the log shows its default array identity
        // string rather than its elements.
        TUtils.logd(TAG, "editTVServices(" + selection + "," + args + "," + action + ")=" + deleted);
        return deleted;
    }
}
