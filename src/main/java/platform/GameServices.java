package platform;

/**
 * The platform's game services (sign-in and leaderboard); on Android it is GpgsImpl.
 */
public interface GameServices {
}
