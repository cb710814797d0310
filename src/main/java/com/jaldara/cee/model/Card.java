/*
 * Holds one card's state: balance, status, tier, tier expiry and the time of the last refresh. A
 * RewardAdapter owns the star counts and the reward list. CardAdapter builds cards from server
 * JSON, and they are refreshed later through update (balance and dates) and updateStarsAndTier
 * (stars and tier). The other methods turn this state into display text, such as the grouped or
 * masked card number, the balance with currency and the stars still missing, using thresholds read
 * from app resources.
 */
package com.jaldara.cee.model;

import android.content.Context;

import com.jaldara.cee.R;
import com.jaldara.cee.core.DateService;
import com.jaldara.cee.core.LogEx;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Class Card
 */
public class Card
{
	protected static final String TAG = "Card";

    public static final String STATUS_ACTIVE = "ACTIVE";
    public static final String STATUS_EXPIRED = "INACTIVE_EXPIRED";

    public static final String TIER_CODE_GREEN = "Green";
    public static final String TIER_CODE_GOLD = "Gold";

	private final Integer cardId;
	private final String cardNo;
	private Double amount;
	private Date updateAt = null;
	private String status;
    private Date expiredTierDate;
    /**
     * Starts empty and only setTierCode fills it. A card from the short constructor is therefore
     * neither green nor gold until a tier code is set.
     */
    private String tierCode = "";
	private CardView cardView;
	private Integer rewardsCount;
	/**
	 * Owns the star counts, so the star getters and setters in this class delegate to it.
	 */
	private final RewardAdapter rewardAdapter;

	/**
	 * Short form: rewardsCount and updateAt stay null. getUpdateAt therefore returns an empty
	 * string, and updateAllow is true until update runs.
	 */
	public Card(Context context, Integer cardId, String cardNo, Double amount, String status, String expiredDate, String expiredTierDate)
	{
		this.cardId = cardId;
		this.cardNo = cardNo;
		this.amount = amount;
		this.status = status;
		convertExpiredDate(expiredDate);
        convertExpiredTierDate(expiredTierDate);

		// Rewards
		this.rewardAdapter = new RewardAdapter(context);
	}

	/**
	 * Full form: also records the tier and counts, and stamps updateAt with the current time, so
	 * the card counts as freshly updated.
	 */
	public Card(Context context, Integer cardId, String cardNo, Double amount, String status, String expiredDate, String expiredTierDate, Integer rewardsCount, Integer starsCount, Integer tierStarsCount, String tierCode)
	{
		this.cardId = cardId;
		this.cardNo = cardNo;
		this.amount = amount;
		this.status = status;
        this.rewardsCount = rewardsCount;
		convertExpiredDate(expiredDate);
		convertExpiredTierDate(expiredTierDate);
        setTierCode(tierCode);
		setUpdateAt();

		// Rewards
		this.rewardAdapter = new RewardAdapter(context);
        this.rewardAdapter.setStarsCount(starsCount);
        this.rewardAdapter.setTierStarsCount(tierStarsCount);
	}

	/**
	 * update
	 */
	public void update(JSONObject jsonData)
	{
		// Fields are applied in order, and a missing amount or status key throws out of the block.
		// Setters that already ran keep their new values, but updateAt is then not refreshed.
		try
		{
			this.setAmount(jsonData.getDouble(CardAdapter.API_AMOUNT_TAG_NAME));
			this.setStatus(jsonData.getString(CardAdapter.API_STATUS_TAG_NAME));
			this.convertExpiredDate(jsonData.has(CardAdapter.API_EXPIRED_DATE_TAG_NAME) ? jsonData.getString(CardAdapter.API_EXPIRED_DATE_TAG_NAME) : null);
            this.convertExpiredTierDate(jsonData.has(CardAdapter.API_SET_TIER_DATE_TAG_NAME) ? jsonData.getString(CardAdapter.API_SET_TIER_DATE_TAG_NAME) : null);
			this.setUpdateAt();
		} catch (Exception e) {
			LogEx.e(TAG, "update: " + e.getMessage());
		}
	}

	public void updateStarsAndTier(JSONObject jsonData)
	{
        // Each field has its own try, so one bad value does not stop the rest. Keys that are
        // absent leave the current value untouched.
        try
        {
            if (jsonData.has(RewardAdapter.API_STARS_COUNT_TAG_NAME)) setStarsCount(jsonData.getInt(RewardAdapter.API_STARS_COUNT_TAG_NAME));
        } catch (Exception e) {
            LogEx.w(TAG, "updateStarsAndTier.API_STARS_COUNT_TAG_NAME: " + e.getMessage());
        }

        try
        {
            if (jsonData.has(RewardAdapter.API_TIER_STARS_COUNT_TAG_NAME)) setTierStarsCount(jsonData.getInt(RewardAdapter.API_TIER_STARS_COUNT_TAG_NAME));
        } catch (Exception e) {
            LogEx.w(TAG, "updateStarsAndTier.API_TIER_STARS_COUNT_TAG_NAME: " + e.getMessage());
        }

        try
        {
            if (jsonData.has(RewardAdapter.API_RESID_STARS_COUNT_TAG_NAME)) setResidStarsCount((float)jsonData.getDouble(RewardAdapter.API_RESID_STARS_COUNT_TAG_NAME));
        } catch (Exception e) {
            LogEx.w(TAG, "updateStarsAndTier.API_RESID_STARS_COUNT_TAG_NAME: " + e.getMessage());
        }

        try
        {
            if (jsonData.has(CardAdapter.API_TIER_TAG_NAME)) setTierCode(jsonData.getString(CardAdapter.API_TIER_TAG_NAME));
        } catch (Exception e) {
            LogEx.w(TAG, "updateStarsAndTier.API_TIER_STARS_COUNT_TAG_NAME: " + e.getMessage());
        }
	}

	/**
	 * getId
	 */
	public Integer getId()
	{
		return this.cardId;
	}

    /**
     * setAmount
     */
    public void setAmount(Double amount)
    {
        this.amount = amount;
    }

	/**
	 * getAmountWithCurrency
	 */
	public String getAmountWithCurrency(Context context)
	{
		// %.2f uses the default locale, so the decimal separator may be a comma. For example, 12.5
		// becomes 12.50, followed by a space and the currency string.
		return String.format("%.2f", this.amount) + " " + context.getResources().getString(R.string.currency);
	}

    /**
     * isActive
     * Card is Active
     */
    public boolean isActive()
    {
        return this.status.equals(STATUS_ACTIVE);
    }

    /**
     * isExpired
     * Card is Inactive Expired
     */
    public boolean isExpired()
    {
        return this.status.equals(STATUS_EXPIRED);
    }

	/**
	 * setStatus
	 */
	public void setStatus(String status)
	{
		this.status = status;
	}

	/**
	 * getStatusName
	 * Falls back to a generic name when no string resource exists for the status
	 */
	public String getStatusName(Context context)
	{
		try
		{
			// Looks up a string named card_status_ plus the raw status, for example
			// card_status_ACTIVE. getIdentifier yields 0 when no such string exists, and
			// getString(0) then throws, which selects the fallback.
			int resId = context.getResources().getIdentifier("card_status_" + this.status, "string", context.getPackageName());
			return context.getResources().getString(resId);
		} catch (Exception e) {
			return context.getResources().getString(R.string.card_status_exception);
		}
	}

	/**
	 * convertExpiredDate
	 */
	private void convertExpiredDate(String expiredDate)
	{
		DateService.converter(expiredDate);
	}

    /**
     * convertExpiredTierDate
     * Convert date in string to Date
     */
    private void convertExpiredTierDate(String expiredTierDate)
    {
        // Passes the string as given, including the null that update and CardAdapter pass when the
        // JSON has no tier date.
        this.expiredTierDate = DateService.converter(expiredTierDate);
    }

    /**
     * getExpiredTierDate
     */
    public String getExpiredTierDate(Context context)
    {
        return DateService.getDateWithMonthName(context, this.expiredTierDate);
    }

	/**
	 * setUpdateAt
	 */
	private void setUpdateAt()
	{
		// Update now
		this.updateAt = Calendar.getInstance().getTime();
	}

	/**
	 * getUpdateAt
	 */
	public String getUpdateAt()
	{
		// Time of day only, in the device's time zone. Empty until the card's first update.
		if (this.updateAt == null) {
			return "";
		}
		// A new formatter is made on each call. format receives the millisecond value, which
		// SimpleDateFormat accepts as a Number.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");

		return simpleDateFormat.format(this.updateAt.getTime());
	}

	/**
	 * updateAllow
	 */
	public boolean updateAllow()
	{
		// First update OR now is > updateAt + 1min.
		return (updateAt == null || new Date().getTime() > (this.updateAt.getTime() + CardExt.UPDATE_INTERVAL_MS));
	}

	/**
	 * getInfo
	 */
	public String getInfo(Context context)
	{
		// card_info is a format string that takes the update time and then the status name.
		return String.format(context.getResources().getString(R.string.card_info), this.getUpdateAt(), this.getStatusName(context));
	}

	/**
	 * getRewardsCount
	 */
	public Integer getRewardsCount()
	{
        return this.rewardsCount;
	}

	/**
	 * setRewardsCount
	 */
	public void setRewardsCount(Integer rewardsCount)
	{
        this.rewardsCount = rewardsCount;
	}

	/**
	 * getStarsCount
	 */
	public Integer getStarsCount()
	{
        return this.rewardAdapter.getStarsCount();
	}

	/**
	 * setStarsCount
	 */
	public void setStarsCount(Integer starsCount)
	{
        this.rewardAdapter.setStarsCount(starsCount);
	}

    /**
     * getTierStarsCount
     */
    public Integer getTierStarsCount()
    {
        return this.rewardAdapter.getTierStarsCount();
    }

    /**
     * setTierStarsCount
     */
    public void setTierStarsCount(Integer tierStarsCount)
    {
        this.rewardAdapter.setTierStarsCount(tierStarsCount);
    }

	/**
	 * getResidStarsCount
	 *
	 * Rounded down to 1 decimal place
	 */
	public float getResidStarsCount()
	{
		// Multiplying by 10 and casting to int truncates toward zero. For example, 3.47 becomes
		// 34.7, then 34, then 3.4, and -1.25 becomes -1.2.
		return (float)(int)(this.rewardAdapter.getResidStarsCount() * 10) / 10;
	}

    /**
     * setResidStarsCount
     */
    public void setResidStarsCount(Float residStarsCount)
    {
        this.rewardAdapter.setResidStarsCount(residStarsCount);
    }

    /**
     * setTierCode
     */
    public void setTierCode(String tierCode)
    {
        // Only an exact, case-sensitive Gold is kept; anything else, such as gold or Silver, is
        // stored as Green. The argument must not be null, because equals is called on it.
        this.tierCode = tierCode.equals(Card.TIER_CODE_GOLD) ? Card.TIER_CODE_GOLD : Card.TIER_CODE_GREEN;
    }

    /**
     * getTierCode
     */
    public String getTierCode()
    {
        return this.tierCode;
    }

    /**
     * isGreen
     */
    public boolean isGreen()
    {
        return this.getTierCode().equals(Card.TIER_CODE_GREEN);
    }

    /**
     * isGold
     */
    public boolean isGold()
    {
        return this.getTierCode().equals(Card.TIER_CODE_GOLD);
    }

	/**
	 * getTierStarsCountToNextTier
	 */
	public int getTierStarsCountToNextTier(Context context)
	{
		// The threshold is one app-wide integer resource, not a per-card value.
		return context.getResources().getInteger(R.integer.stars_count_to_next_tier);
	}

	/**
	 * howMuchStarsToNextTier
	 */
	public int howMuchStarsToNextTier(Context context)
	{
		// Never negative. With a threshold of 300 and 120 tier stars the result is 180; with 350
		// stars it is 0. A null tier star count throws when unboxed.
		return (Math.max(this.getTierStarsCountToNextTier(context) - this.getTierStarsCount(), 0));
	}

    /**
     * howMuchStarsToReward
     */
    public int howMuchStarsToReward(Context context)
    {
        return (Math.max(this.starsCountToReward(context) - this.getStarsCount(), 0));
    }

	/**
	 * starsCountToReward
	 */
	public int starsCountToReward(Context context)
	{
		try
		{
			return context.getResources().getInteger(R.integer.stars_count_to_reward);
		} catch (Exception e) {
            LogEx.w(TAG, "starsCountToReward: " + e.getMessage());
			// A missing resource yields 0, which makes howMuchStarsToReward return 0 for any
			// non-negative star count.
			return 0;
		}
	}

	/**
	 * setCardView
	 */
	public void setCardView(int id, String url)
	{
		// Builds a CardView with the last flag set to true. The other overload installs a view the
		// caller has already built.
		this.cardView = new CardView(id, url, true);
	}

	public void setCardView(CardView custom)
	{
		this.cardView = custom;
	}

	/**
	 * getCardView
	 */
	public CardView getCardView()
	{
		return this.cardView;
	}

	/**
	 * addReward
	 */
	public void addReward(String kind, String code, String date, String type)
	{
		// After the add, rewardsCount is replaced by the adapter's item count, overriding any
		// count taken from JSON. clearRewards does the same after clearing.
		this.rewardAdapter.addItem(kind, code, date, type);

		// Update setRewardsCount()
		this.setRewardsCount(this.rewardAdapter.getCount());
	}

	/**
	 * getRewardAdapter
	 */
	public RewardAdapter getRewardAdapter()
	{
		return this.rewardAdapter;
	}

	/**
	 * clearRewards
	 */
	public void clearRewards()
	{
		this.rewardAdapter.clear();

		// Update setRewardsCount()
		this.setRewardsCount(this.rewardAdapter.getCount());
	}

	/**
	 * getCardNo
	 */
	public String getCardNo()
	{
		return this.cardNo;
	}

	/**
	 * getCardNoFormatted
	 */
	public String getCardNoFormatted()
	{
		try
		{
			// Groups a 16-character number in fours, so 1234567812345678 becomes 1234 5678 1234
			// 5678. A shorter number makes substring throw, and the raw number is returned
			// instead. Characters past the sixteenth are dropped.
			return this.cardNo.substring(0, 4)
				+ " "
				+ this.cardNo.substring(4, 8)
				+ " "
				+ this.cardNo.substring(8, 12)
				+ " "
				+ this.cardNo.substring(12, 16);
		} catch (Exception e) {
			return this.cardNo;
		}
	}

    /**
     * getCardNo4LastFormatted
     */
    public String getCardNo4LastFormatted()
    {
        try
        {
            // Shows only characters 12 to 15 behind a fixed mask. Numbers shorter than 16 fall
            // back to the full raw number.
            return "**** **** **** "
                    + this.cardNo.substring(12, 16);
        } catch (Exception e) {
            return this.cardNo;
        }
    }

	/**
	 * daysToExpiredTierDate
	 */
	public long daysToExpiredTierDate()
	{
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		c2.setTime(this.expiredTierDate);

		long diff = c2.getTimeInMillis() - c1.getTimeInMillis();

		// toDays truncates toward zero: an expiry 36 hours ahead gives 1, and 36 hours past gives
		// -1.
		return TimeUnit.MILLISECONDS.toDays(diff);
	}
}
