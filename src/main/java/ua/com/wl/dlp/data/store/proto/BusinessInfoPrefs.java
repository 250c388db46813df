/*
 * A read-only value: every field is private and has only a getter, and the class sets none of them
 * itself. Its three refsys fields feed isReferralBonusEnabled, and Faq pairs each question with
 * its answer.
 */
package ua.com.wl.dlp.data.store.proto;

import java.util.List;

/**
 * The business's settings as the backend sends them (business/settings) and BusinessDataStore keeps
 * them. phones and emails are comma-separated; barcodeType names the card's barcode format; faq: the
 * questions and answers.
 */
public final class BusinessInfoPrefs {
    private String phones;
    private String emails;
    private String supportPhone;
    private String supportEmail;
    private String barcodeType;
    /**
     * A primitive, so it reads false when it was never set.
     */
    private boolean reservationsEnabled;
    /**
     * Kept as text. isReferralBonusEnabled treats null or empty as no cash-back, and any other
     * string as enabled.
     */
    private String refsysLeaderRegularCashBackRewardReferral;
    private String refsysLeaderFirstCashBackRewardReferral;
    /**
     * An int, so an unset value reads as 0, which isReferralBonusEnabled treats as no bonus
     * reward.
     */
    private int refsysLeaderRewardReferral;
    private List<Faq> faq;

    public String getPhones() { return phones; }

    public String getEmails() { return emails; }

    public String getSupportPhone() { return supportPhone; }

    public String getSupportEmail() { return supportEmail; }

    public String getBarcodeType() { return barcodeType; }

    public boolean getReservationsEnabled() { return reservationsEnabled; }

    public String getRefsysLeaderRegularCashBackRewardReferral() { return refsysLeaderRegularCashBackRewardReferral; }

    public String getRefsysLeaderFirstCashBackRewardReferral() { return refsysLeaderFirstCashBackRewardReferral; }

    public int getRefsysLeaderRewardReferral() { return refsysLeaderRewardReferral; }

    public List<Faq> getFaq() { return faq; }

    /** A question the business answers. */
    public static final class Faq {
        private String question;
        private String answer;

        public String getQuestion() { return question; }

        public String getAnswer() { return answer; }
    }
}
