package via.rider.features.heartbeat

/** The trip screens' name for the heartbeat info repository. */
typealias HeartbeatInfoRepository = HeartBeatInfoRepository
