/*
 * Turns the cards array of a server user object into cards registered with User, and also serves
 * as a list adapter over Card objects. getCardsFromJSON replaces the stored cards only when the
 * array is present, then passes each entry to getCardFromJSON. The first entry is the main card:
 * it resets the shared static position to 0 and receives the rewards count, stars, tier and custom
 * view, which the other entries do not get.
 */
package com.jaldara.cee.model;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.jaldara.cee.core.LogEx;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class CardAdapter
 */
public class CardAdapter extends ArrayAdapter<Card>
{
	protected static final String TAG = "CardAdapter";

	public static final String API_LIST_TAG_NAME = "cards";
	public static final String API_CARD_ID_TAG_NAME = "cardId";
	public static final String API_CARD_NO_TAG_NAME = "cardNo";
	public static final String API_AMOUNT_TAG_NAME = "amount";
	public static final String API_STATUS_TAG_NAME = "status";
	public static final String API_EXPIRED_DATE_TAG_NAME = "expiredDate";
    public static final String API_TIER_TAG_NAME = "tierCode";
    public static final String API_SET_TIER_DATE_TAG_NAME = "programTierSetDate";
	public static final String API_REWARDS_COUNT_TAG_NAME= "rewardsCount";

	/**
	 * Static, so it is shared by every adapter. It stays null until setPosition runs, and
	 * isCurrentCard reports false while it is null.
	 */
	private static Integer position;

	public static void setPosition()
	{
		CardAdapter.position = 0;
	}

	public CardAdapter(Context context)
	{
		super(context, 0);
	}

	/**
	 * getCardsFromJSON
	 */
	public static void getCardsFromJSON(JSONObject jsonData)
	{
		try
		{
			// Cards
			if (jsonData.has(API_LIST_TAG_NAME))
			{
				// Clear cards
				User.clearCards();

				// Clearing happens only when the key is present, so a reply without cards keeps
				// the existing ones. An empty array removes them all and never resets the
				// position.
				JSONArray jsonArrayCards = jsonData.getJSONArray(API_LIST_TAG_NAME);
				for (int i = 0; i < jsonArrayCards.length(); i++)
				{
					// getCardFromJSON catches its own errors, so a malformed entry is skipped and
					// the loop continues.
					getCardFromJSON(i, jsonArrayCards.getJSONObject(i));
				}
			}
		} catch (Exception e) {
			LogEx.e(TAG, "getCardsFromJSON: " + e.getMessage());
		}
	}

	/**
	 * getCardFromJSON
	 */
	public static void getCardFromJSON(int index, JSONObject jsonData)
	{
		try
		{
            // Only the six basic fields go to User.addCard. If a required key is missing, this
            // call throws and the card is not added.
            User.addCard(
                    jsonData.getInt(API_CARD_ID_TAG_NAME),
                    jsonData.getString(API_CARD_NO_TAG_NAME),
                    jsonData.getDouble(API_AMOUNT_TAG_NAME),
                    jsonData.getString(API_STATUS_TAG_NAME),
                    jsonData.has(API_EXPIRED_DATE_TAG_NAME) ? jsonData.getString(API_EXPIRED_DATE_TAG_NAME) : null,
                    jsonData.has(API_SET_TIER_DATE_TAG_NAME) ? jsonData.getString(API_SET_TIER_DATE_TAG_NAME) : null
            );
			if (index == 0) // First JSON Card - main card
            {
	            CardAdapter.setPosition();

	            // The details below are written to whatever User.getCurrentCard returns right
	            // after the main card is added.
	            Card card = User.getCurrentCard();

				// Set Rewards count
				if (jsonData.has(API_REWARDS_COUNT_TAG_NAME)) card.setRewardsCount(jsonData.getInt(API_REWARDS_COUNT_TAG_NAME));

	            // Set Stars from JSON for card
                card.updateStarsAndTier(jsonData);

	            // Set custom CardView from JSON for card
	            CardViewAdapter.setCustom(null, jsonData);
            }
		} catch (Exception e) {
			LogEx.e(TAG, "getCardFromJSON: " + e.getMessage());
		}
	}

	/**
	 * addItem
	 */
	public void addItem(Integer cardId, String cardNo, Double amount, String status, String expiredDate, String expiredTierDate, Integer rewardsCount, Integer starsCount, Integer tierStarsCount, String tierCode)
	{
		this.add(new Card(this.getContext(), cardId, cardNo, amount, status, expiredDate, expiredTierDate, rewardsCount, starsCount, tierStarsCount, tierCode));
	}

	public void addItem(Integer cardId, String cardNo, Double amount, String status, String expiredDate, String expiredTierDate)
	{
		this.add(new Card(this.getContext(), cardId, cardNo, amount, status, expiredDate, expiredTierDate));
	}

    /**
     * isCurrentCard
     */
    public final boolean isCurrentCard()
    {
        // True only after setPosition has run and this adapter holds at least one card.
        return ((position != null) && (this.getCount() > 0));
    }

    /**
     * getCurrentCard
     */
    public final Card getCurrentCard()
    {
        return this.getItem(position);
    }
}
