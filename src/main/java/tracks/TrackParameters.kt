package tracks

/** The track selection's parameters. */
class TrackParameters
