/*
 * Holds each server endpoint the app calls as a string constant, each built by appending a path to
 * ROOT_URL or ROOT_URL_DEV. Callers hand these constants straight to request code such as
 * BookAppoinmentPost, so the base a constant uses decides which server a feature talks to.
 * Appointments, the explore lists, the question-and-answer screens and favorites are built on
 * ROOT_URL_DEV. Sign-in and account calls, professionals, problem areas, states and the about,
 * privacy and terms pages are built on ROOT_URL.
 */
package com.solritor.parenting.Volley_post;

public class Urls {
    /**
     * This base is private, so code outside the class can only reach endpoints already listed
     * here. Joining final strings gives compile-time constants, so a change here takes effect only
     * in classes that are rebuilt.
     */
    private static final String ROOT_URL = "http://prod-api.example/api/";

    /**
     * Changing this second base moves every endpoint built on it, including all the appointment
     * calls, and leaves those built on ROOT_URL as they are.
     */
    private static final String ROOT_URL_DEV = "http://dev-api.example/api/";
    /**
     * Written out in full rather than built from ROOT_URL_DEV, so changing either root does not
     * change it. It lacks the api/ segment that both roots end with.
     */
    public static final String IMAGE_ROOT_URL = "http://dev-api.example/";

    /**
     * Each path is joined straight onto a root that already ends in a slash, so a path must not
     * start with one.
     */
    public static final String LOGIN = ROOT_URL + "Auth/ValidateWebUser";
    public static final String SIGNUP = ROOT_URL + "Auth/RegisterUser";
    public static final String FORGOT = ROOT_URL + "Auth/ForgotPassword";
    public static final String RESET = ROOT_URL + "Auth/ChangePassword";
    public static final String MY_ACCOUNT_UPDATE = ROOT_URL + "Auth/UpdateUserDetails";
    public static final String PRO_CAT = ROOT_URL + "ProblemAreasMaster/GetProblemAreaMasterList";
    public static final String PRO_QUESTIONS = ROOT_URL + "Questions/GetQuestions";//problem area
    public static final String PRO_ANSWERS = ROOT_URL + "Answers/GetAnswers";//questions
    public static final String ISVERIFIED = ROOT_URL + "Auth/VerifyOTPNewUser";

    /**
     * Same literal as IMAGE_ROOT_URL but a separate constant, so editing one leaves the other
     * unchanged.
     */
    public static final String SPLASH_IMAGE_URL = "http://dev-api.example/";

    //professional
    public static final String PROF_PROFILE = ROOT_URL + "ProfessionalsDetails/GetProfessionalsProfileById";
    /**
     * PROF_LIST_PAG below calls the paginated form of the same lookup on the same base.
     */
    public static final String PROF_LIST = ROOT_URL + "ProfessionalsDetails/GetProfessionalsDetailsById";
    public static final String PROFESSIONALS = ROOT_URL + "Professionals/GetProfessionalsMasterList";
    public static final String PROF_LIST_PAG = ROOT_URL + "ProfessionalsDetails/GetProfessionalsDetailsByIdWithPagination";
    public static final String UPDATE_LIKE_STATUS = ROOT_URL+"ProfessionalsDetails/UpdateLikeStatusProfessionals";
    //hobbies
    public static final String HOBBIES_PAGE = ROOT_URL_DEV + "Explore/GetHobbiesAndActivitiesListWithPagination";

    //flash images
    public static final String GETTING_FLASHIMAGES = ROOT_URL + "Verticals/GetFlashImages";

    // school
    public static final String SCHOOL_PAGE = ROOT_URL_DEV + "Explore/GetSchoolsListWithPagination";
    // Preschool
    public static final String PRESCHOOL_PAGE = ROOT_URL_DEV + "Explore/GetPreschoolsListWithPagination";
    // Spetial Needs
    public static final String SPETIAL_NEEDS_PAGE = ROOT_URL_DEV + "Explore/GetSpecialNeedsListWithPagination";
    // About us
    public static final String ABOUT_US = ROOT_URL + "Settings/GetAboutUs";
    // Privacy policy
    public static final String PRIVACY_POLICY = ROOT_URL + "Settings/GetPrivacyPolicy";
    // Terms of use
    public static final String TERMS_CONDITION = ROOT_URL + "Settings/GetTermsOfUse";
    // States
    public static final String GETTING_STATES = ROOT_URL + "MasterTable/GetStates";

    /**
     * Built on ROOT_URL, while GETTING_CITIES just below uses ROOT_URL_DEV, so the two city
     * lookups reach different servers.
     */
    public static final String GETTING_CITIESP = ROOT_URL + "MasterTable/GetCitiesByState";
    // Cities
    public static final String GETTING_CITIES = ROOT_URL_DEV + "MasterTable/GetCities";
    public static final String RESEND = ROOT_URL + "Auth/ResendOTP";

    // History
    public static final String MY_Q_A_QUESTIONS = ROOT_URL_DEV + "Settings/GetFAQQuestions";
    public static final String MY_Q_A_ANSWERS = ROOT_URL_DEV + "Settings/GetFAQAnswersByProfessionals";

    // My Account
    public static final String MYACCOUNT_SIGNUP = ROOT_URL + "Auth/GetUserDetails";

    // help and support
    public static final String HELP_SUPPORT = ROOT_URL + "Settings/AddHelpandSupport";

    //New QA
    public static final String Q_A_QUESTIONS = ROOT_URL_DEV + "Settings/GetMyQAQuestions";
    /**
     * Like Q_A_QUESTIONS and Q_A_TOPICS beside it, and the MY_Q_A pair above, this sits on
     * ROOT_URL_DEV.
     */
    public static final String Q_A_ANSWERS = ROOT_URL_DEV + "Settings/GetMyQAAnswersByProfessionals";
    public static final String Q_A_TOPICS = ROOT_URL_DEV + "Settings/GetMyQATopics";
    // getting appoinment
    public static final String GETTING_APPOINMENTS = ROOT_URL_DEV + "Appointments/GetAppointmentsBookedByUser";
    // getting appoinment slots
    public static final String APPOINMENT_SLOTS = ROOT_URL_DEV + "Appointments/GetAppointmentSlotsforProfessionalByDate";

    // book appoinment slots
    public static final String BOOK_APPOINMENT = ROOT_URL_DEV + "Appointments/BookAppointment";
    // confirm appoinment slots
    public static final String CONFIRM_APPOINMENT = ROOT_URL_DEV + "Appointments/GetAppointmentNumber";
    // RESHEDULE appoinment slots
    public static final String RESHEDULE_APPOINMENTS = ROOT_URL_DEV + "Appointments/RescheduleAppointment";
    // update like status
    public static final String Q_A_ANSWERS_LIKE = ROOT_URL_DEV + "Settings/UpdateLikeStatusMyQA";
    // get app version code
    public static final String GETTING_VERSIONCODE = ROOT_URL + "Settings/GetLatestVersion";
    // update answer like status
    public static final String PRO_ANSWERS_LIKE = ROOT_URL + "Answers/UpdateAnswerLikeStatus ";
    // getting cancel appoinment slots
    public static final String CANCEL_APPOINMENTS = ROOT_URL_DEV + "Appointments/CancelAppointment";



    // New bottom menu section for favorites
    // favorites Professionals
    public static final String FAV_PRO_PAGE = ROOT_URL_DEV + "Menu/GetFavoritesProfessional";
    // favorites problem area
    public static final String FAV_PROB_AREA_PAGE = ROOT_URL_DEV + "Menu/GetFavoritesProblemArea";
    // favorites Q&A
    public static final String FAV_Q_A_PAGE = ROOT_URL_DEV + "Menu/GetFavoritesMyQA";



}
