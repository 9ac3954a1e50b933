package via.rider.features.accept_proposals.usecase

class AcceptProposalsUseCase
